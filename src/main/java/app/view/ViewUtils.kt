/*
 * Collects null-tolerant helpers that parse loosely typed values, change the case of words, and
 * read or set the text, hint, visibility, enabled state and listeners of Android views. Most
 * helpers return a fallback or do nothing when given null instead of throwing. Visibility reads
 * feed the text getters: getVisibleText and getVisibleTextNear ask isViewVisible and
 * isVisibleWithinDepth before delegating to getTrimmedText. The delayed-run helpers post work to
 * the main thread, and togglePasswordVisibility keeps the activated flag of a toggle view in step
 * with an EditText's input type.
 */
package app.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import util.KeyboardHelper
import java.util.Locale
import java.util.regex.Pattern

/**
 * Stateless singleton; the leading `any` parameter on many helpers is never read, so callers may
 * pass anything, including null.
 */
object ViewUtils {

    /**
     * A null input throws on `!!`, and that exception is caught like a parse failure, so null,
     * "abc" and "" all give 0.0 after the stack trace is printed.
     */
    fun parseDoubleOr(s: String?): Double {
        return try {
            s!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    fun parseIntOr(any: Any?, default: Int): Int {
        return try {
            // Null becomes the text "null", which fails to parse, so it yields the default. toInt
            // does not trim: "42" gives 42 but " 42" gives the default.
            any.toString().toInt()
        } catch (e: Exception) {
            default
        }
    }

    fun parseIntSafe(any: Any?, str: Any?, default: Int = -1): Int {
        return try {
            // Only `str` is parsed and `any` is ignored, so parseIntSafe(x, "7") is 7 and
            // parseIntSafe(x, null) is -1.
            parseIntOr(str, default)
        } catch (e: Exception) {
            default
        }
    }

    @JvmStatic
    fun parseLongOr(any: Any?, str: Any?, default: Long): Long {
        return try {
            // Parses `str`, not `any`; for example "9000000000" gives 9000000000L, while null or
            // "9.5" gives the default.
            str.toString().toLong()
        } catch (e: Exception) {
            default
        }
    }

    fun formatSafe(any: Any?, format: String?, vararg args: String): String {
        try {
            if (!format.isNullOrEmpty()) {
                // Locale.ENGLISH fixes digits and separators across device locales. Every argument
                // is a String, so a pattern such as "%d" throws here and the method falls through
                // to the empty result.
                return String.format(Locale.ENGLISH, format, *args)
            }
        } catch (e: Exception) {
            Log.e("TAG", "===========================================================================")
            Log.e("TAG", "===========================================================================")
            Log.e("TAG", "===========================================================================")
            Log.e("TAG", "===========================================================================")
            Log.e("TAG", "===========================================================================")
            e.printStackTrace()
        }
        // Reached for a null or empty format and after any formatting exception.
        return ""
    }

    fun isViewVisible(any: Any?, v: View?): Boolean {
        return when {
            // Only the view's own flag is checked; a VISIBLE child of a GONE parent still counts
            // as visible here.
            v == null -> false
            v.visibility != View.VISIBLE -> false
            else -> true
        }
    }

    fun lookupOr(table: HashMap<String, String>?, key: String?, default: String? = ""): String? {
        return when {
            // A null key or a missing key, or a null table, all return the default, which is ""
            // unless one is passed in.
            key == null -> default
            else -> table?.get(key) ?: default
        }
    }

    // Walks up to `depth` parents and fails as soon as one of them is not visible.
    fun isVisibleWithinDepth(inputView: View?, depth: Int): Boolean =
            (inputView?.parent as? View)?.takeIf { depth > 0 }
                    ?.let { if (isViewVisible(this, it)) isVisibleWithinDepth(it, depth - 1) else false }
            ?: true

    fun childrenOf(container: ViewGroup?): ArrayList<View> {
        // Returns a fresh list of the direct children only, so callers can iterate it while the
        // ViewGroup itself changes.
        val list: ArrayList<View> = ArrayList()

        return when (container) {
            null -> list
            else -> {
                for (i in 0 until container.childCount) {
                    list.add(container.getChildAt(i))
                }
                list
            }
        }
    }

    fun getHintText(any: Any?, v: TextView?): String? {
        return v?.hint?.toString()?.trim()
    }

    /**
     * Anything other than Boolean true counts as not true, including null and the String "true".
     */
    fun isNotTrue(boolean: Any?): Boolean = !(isTrue(boolean))

    fun isTrue(boolean: Any?): Boolean {
        return boolean == true
    }

    fun startActivityWith(
            context: Context,
            cls: Class<*>?,
            bundleIn: Bundle?,
            launcher: ActivityResultLauncher<Intent>?,
    ) {
        // The Intent is built even when no launcher is passed; in that case nothing is started.
        val intent = Intent(context, cls)

        if (bundleIn != null) {
            intent.putExtras(bundleIn)
        }

        if (launcher != null) {
            launcher.launch(intent)
        }
    }

    @JvmStatic
    fun lowercaseFirstOfWords(str: String?): String? {
        return when {
            str == null -> str
            else -> try {
                // Reads from `array` while writing into a second copy, so each decision looks at
                // the original previous character. Only a plain space starts a word: "Hello World"
                // gives "hello world", but after a tab the letter is kept.
                val array = str.toCharArray()
                String(str.toCharArray().apply {
                    for ((i, ch) in array.withIndex()) {
                        when {
                            i == 0 -> {
                                this[i] = Character.toLowerCase(ch)
                            }
                            array[i - 1] == ' ' -> {
                                this[i] = Character.toLowerCase(ch)
                            }
                            else -> {
                                this[i] = ch
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                str
            }
        }
    }

    @JvmStatic
    fun capitalizeWords(str: String?): String? {
        return when {
            str == null -> str
            else -> try {
                // Same walk as lowercaseFirstOfWords with upper case; "hello world" gives "Hello
                // World". The rest of each word is left as is.
                val array = str.toCharArray()
                String(str.toCharArray().apply {
                    for ((i, ch) in array.withIndex()) {
                        when {
                            i == 0 -> {
                                this[i] = Character.toUpperCase(ch)
                            }
                            array[i - 1] == ' ' -> {
                                this[i] = Character.toUpperCase(ch)
                            }
                            else -> {
                                this[i] = ch
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                str
            }
        }
    }

    @JvmStatic
    fun uppercaseFirstOfWords(str: String?): String? {
        return when {
            str == null -> str
            else -> try {
                // Behaves the same as capitalizeWords for every input.
                val array = str.toCharArray()
                String(str.toCharArray().apply {
                    for ((i, ch) in array.withIndex()) {
                        when {
                            i == 0 -> {
                                this[i] = Character.toUpperCase(ch)
                            }
                            array[i - 1] == ' ' -> {
                                this[i] = Character.toUpperCase(ch)
                            }
                            else -> {
                                this[i] = ch
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                str
            }
        }
    }

    @JvmStatic
    fun setVisible(temp: View?, isVisible: Boolean) {
        // Hiding uses GONE, so the view also gives up its layout space.
        val visibility = if (!isVisible) View.GONE else View.VISIBLE
        temp?.visibility = visibility
    }

    @JvmStatic
    fun invokeTrimmedText(
        result: (String?) -> Unit,
        nothing: TextView?,
        seputi: Int,
        getit: KeyEvent?,
    ): Boolean {
        // The callback's Unit result is discarded and true is always returned. When used as an
        // editor-action listener, every action is reported as handled.
        return result(nothing?.text?.toString()?.trim()).let {
            true
        }
    }

    @JvmStatic
    fun titleCase(s: String?): String? {
        return when {
            s == null -> s
            else -> try {
                // Upper-cases the first character but lower-cases the first letter after each
                // space, and keeps every other character; "hello WORLD" gives "Hello wORLD".
                val array = s.toCharArray()
                String(s.toCharArray().apply {
                    for ((i, ch) in array.withIndex()) {
                        when {
                            i == 0 -> {
                                this[i] = Character.toUpperCase(ch)
                            }
                            array[i - 1] == ' ' -> {
                                this[i] = Character.toLowerCase(ch)
                            }
                            else -> {
                                this[i] = ch
                            }
                        }

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                s
            }
        }
    }

    @JvmStatic
    fun invokeClick(onClick: View.OnClickListener?, view: View?) {
        // A null listener makes this a no-op.
        onClick?.onClick(view)
    }

    fun setImageResourceSafe(any: Any?, v: ImageView?, resId: Int) {
        v?.setImageResource(resId)
    }

    fun setOnEditorActionSafe(any: Any?, v: TextView?, result: (String?) -> Unit) {
        // The trimmed text of the view that fired the action goes to `result`, and
        // invokeTrimmedText reports the action as handled.
        v?.setOnEditorActionListener { view, actionId, event ->
            invokeTrimmedText(result, view, actionId, event)
        }
    }

    fun setClickListenerSafe(any: Any?, v: View?, listr: View.OnClickListener?) {

        v?.apply {

            // A wrapper is always installed, even for a null `listr`; clicks then do nothing but
            // the view becomes clickable.
            this.setOnClickListener {

                invokeClick(
                        listr, it
                )

            }
        }
    }

    fun setViewEnabled(any: Any?, v: View?, isEnabled: Boolean) {
        v?.apply {
            this.isEnabled = isEnabled
        }
    }

    fun setEnabledAll(any: Any?, isEnabled: Boolean, vararg views: View?) {
        views.forEach { v ->
            v?.apply {
                this.isEnabled = isEnabled
            }
        }
    }

    fun setEnabledRecursive(any: Any?, isEnabled: Boolean, vararg views: View?) {
        views.forEach { v ->
            when (v) {
                is ViewGroup -> {
                    // Children are handled depth-first before the group itself, so a whole subtree
                    // ends up with the same enabled state.
                    childrenOf(v).forEach { v2 -> setEnabledRecursive(any, isEnabled, v2) }
                }
            }
            v?.apply {
                this.isEnabled = isEnabled
            }
        }
    }

    fun setViewVisibility(any: Any?, v: View?, isVisible: Boolean) {
        v?.apply {
            this.visibility = when (isVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    fun setVisibleAll(any: Any?, isVisible: Boolean, vararg views: View?) {
        views.forEach { v ->
            v?.apply {
                this.visibility = when (isVisible) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }
    }

    /**
     * Unlike setVisibleAll, hiding uses INVISIBLE, so the views keep their layout space.
     */
    fun setInvisibleAll(any: Any?, isVisible: Boolean, vararg views: View?) {
        views.forEach { v ->
            v?.apply {
                this.visibility = when (isVisible) {
                    true -> View.VISIBLE
                    false -> View.INVISIBLE
                }
            }
        }
    }

    fun addTextWatcher(any: Any?, t: TextView?, result: (String?) -> Unit) {
        // Each call adds one more watcher; earlier ones are not removed, so repeated calls fire
        // `result` several times per edit.
        t?.addTextChangedListener(TextChangeWatcher(result))
    }

    class TextChangeWatcher(private val result: (String?) -> Unit) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // The callback gets the whole trimmed text after every change, not only the edited
            // range.
            result(s.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    fun setHintText(any: Any?, v: TextView?, str: String?) {
        // A null text leaves the current hint untouched rather than clearing it.
        val view = v ?: return
        str ?: return
        view.hint = str
    }

    fun decodeUnicodeEscapes(any: Any?, module: String?): String? {
        val pattern = Pattern.compile("(\\\\u([0-9a-fA-F]{4}))")
        // A null input returns null before any matching.
        val matcher = pattern.matcher(module ?: return module)
        var escapedString: String? = module

        while (matcher.find()) {

            // Matching runs on the original string while replacements go into the copy. replace
            // swaps every occurrence, so a repeated escape is replaced on its first match and
            // later matches find nothing left.
            val unicode = matcher.group(1)
            val hex = matcher.group(2)
            val x = hex.toInt(16).toChar()
            escapedString = escapedString!!.replace(unicode, "" + x, false)

        }

        return escapedString
    }

    fun sizeOf(list: List<*>?): Int {
        return when (list) {
            null -> 0
            else -> list.size
        }
    }

    fun setTextSafe(any: Any?, v: TextView?, text: String?) {
        when {
            // A null text leaves the current text unchanged; setTextOrEmpty clears it instead.
            text == null -> return
            else -> when {
                v != null -> v.text = text
            }
        }
    }

    fun intOrMinusOne(structId: Int?): Int {
        return try {
            // A null value throws on `!!`, which is caught and mapped to -1.
            structId!!
        } catch (e: Exception) {
            -1
        }
    }

    fun setTextOrEmpty(any: Any?, v: TextView?, text: String?) {
        when {
            text.isNullOrEmpty() -> {
                v?.text = ""
            }
            else -> {
                v?.text = text
            }
        }
    }

    fun boolToInt(bool: Boolean?): Int {
        // Null counts as false, so it maps to 0.
        return when (bool == true) {
            true -> 1
            false -> 0
        }
    }

    fun toStringOr(any: Any?, defaultVal: String?): String? {
        return when {
            any == null -> defaultVal
            else -> any.toString()
        }
    }

    /**
     * Blank-but-not-empty text such as " " is returned as is.
     */
    fun orDefaultIfEmpty(string: String?, defaultString: String?): String? {
        return when {
            string == null -> defaultString
            string.isEmpty() -> defaultString
            else -> string
        }
    }

    fun postRunDelayed(any: Any?, delay: Long, action: () -> Unit) {
        // A new main-looper Handler is made for each call and not returned, so the posted action
        // cannot be cancelled through this helper. It runs on the main thread even when posted
        // from a background thread.
        Handler(Looper.getMainLooper()).postDelayed({
            action.invoke()
        }, delay)
    }

    fun postInvokeDelayed(any: Any?, millis: Long, invokeLater: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({

            invokeLater.invoke()

        }, millis)
    }

    fun getTextOr(v: TextView?, default: String? = ""): String? {
        return when {
            // Null views and text that is empty after trimming both give the default.
            v?.text?.toString()?.trim().isNullOrEmpty() -> default
            else -> v?.text?.toString()?.trim()
        }
    }

    fun getTrimmedText(any: Any?, v: TextView?): String? {
        return when {
            // Unlike getTextOr, a null view gives null and empty text gives "", so callers can
            // tell the two apart.
            v == null -> null
            else -> when {
                v.text?.toString()?.trim().isNullOrEmpty() -> ""
                else -> v.text?.toString()?.trim()
            }
        }
    }

    fun getVisibleText(any: Any?, v: TextView?): String? {
        return when {
            // A hidden view gives null even if it holds text.
            isViewVisible(any, v) -> getTrimmedText(any, v)
            else -> null
        }
    }

    fun getVisibleTextNear(any: Any?, v: TextView?): String? {
        return when {
            isViewVisible(any, v) -> when {
                // The view itself and up to four of its ancestors must be VISIBLE; a GONE ancestor
                // further up is not checked.
                isVisibleWithinDepth(v, 4) -> getTrimmedText(any, v)
                else -> null
            }
            else -> null
        }
    }

    // Positive values of up to 10 digits are taken as seconds and turned into milliseconds.
    fun toMillis(value: Long?): Long {
        return when {
            value == null -> 0
            // Zero and negative values are returned unchanged.
            value <= 0 -> value
            else -> {
                val digits = value.toString().length
                // Ten digits or fewer is taken as seconds; for example 1700000000 gives
                // 1700000000000, while a 13-digit value is returned unchanged.
                when (digits) {
                    in 0..10 -> value * 1000
                    else -> value
                }
            }
        }
    }

    fun isOneString(any: Any?): Boolean = when {
        // Only the String "1" matches; the Int 1 and "01" do not.
        any == "1" -> true
        else -> false
    }

    @JvmStatic
    fun focusAndSelectEnd(any: Any?) = focusAndMoveCursorToEnd(any)

    @JvmStatic
    fun focusAndMoveCursorToEnd(any: Any?, editText: EditText? = null) {
        // An explicit EditText wins; otherwise `any` is used when it is an EditText, and anything
        // else makes this a no-op.
        val target = editText ?: any as? EditText
        return when {
            target == null -> return
            else -> {
                target.requestFocus()
                KeyboardHelper.showKeyboard(target)
                try {
                    // The position is the length of the trimmed text, so with trailing spaces the
                    // cursor stops before them. -1 only marks missing text.
                    val endPos = target.text?.toString()?.trim()?.length ?: -1
                    when (endPos) {
                        -1 -> return
                        else -> target.setSelection(endPos)
                    }
                } catch (e: Exception) {
                    // A failing setSelection is caught and only logged, after focus and the
                    // keyboard request have already happened.
                    e.printStackTrace()
                }
            }
        }
    }

    fun togglePasswordVisibility(
            any: Any?,
            editText: EditText?,
            toggleView: View?,
    ) {
        toggleView?.apply {

            // Each call flips the toggle's activated flag, and that flag alone decides the mode
            // below.
            isActivated = !isTrue(isActivated)
        }


        // Visibility has changed so now make necessary changes
        when (isTrue(toggleView?.isActivated)) {
            true -> {
                // show password
                editText?.apply {
                    // Both branches set the text class plus a password variation: the visible
                    // variation when activated, the masked one otherwise.
                    inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                }
                editText?.text.apply {
                    when {
                        // Puts the cursor back at the end of the current text after the input type
                        // changes.
                        this != null -> editText?.setSelection(this.length)
                    }
                }
            }
            false -> {
                editText?.apply {
                    inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                }

                // hide password
                editText?.text.apply {
                    when {
                        // Same cursor placement for the hidden state, so the cursor sits at the
                        // end in both modes.
                        this != null -> editText?.setSelection(this.length)
                    }
                }
            }
        }
    }
}
