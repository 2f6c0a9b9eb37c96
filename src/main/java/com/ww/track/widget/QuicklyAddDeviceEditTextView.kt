/*
 * Builds a compound input that collects device IMEIs in three ways: picking them in
 * CommandDeviceSelectActivity, scanning a code once camera permission is granted, or typing into
 * the text field. applyAttributes inflates the layout and reads styled attributes into fields. It
 * then binds the field, pushes the style through the public setters, and registers result
 * launchers and click handlers, in that order. selectedDevices is the shared working set: it is
 * rebuilt from the text before a select or scan, updated from the result, handed to
 * deviceSelectCallback and written back to the text newest first.
 */
package com.ww.track.widget

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.callbacks.SelectionCallbackBase
import app.view.ViewUtils

import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.track.activity.ScanCaptureActivity
import com.ww.tracknew.wkactivity.CommandDeviceSelectActivity

import remind.PermissionRemindFactory

import com.ww.databaselibrary.utils.JsonUtils

import permission.PermissionHelper

/**
 * Quick Select Device
 * 1. choose device
 * 2. scan QR code
 * 3. manually input device imei or multi line
 *
 * using Example
 * 1. add component QuicklyAddDeviceEditTextView to the layout xml
 * 2. find it by id
 * 3. setData() set the input text string
 * 4. setTextChangedListener() can listen input text change event
 * 5. setDeviceSelectCallback() can listen the select device event , it return LinkedHashSet<String> of selected-device imei
 * 6. other settings are read from the QuicklyAddDeviceEditTextView styleable attributes
 */

class QuicklyAddDeviceEditTextView : FrameLayout {

    /**
     * Read only in bindEditText during applyAttributes, so changing it later neither hides nor
     * shows the add row.
     */
    var hideAddLayout = false
    /**
     * When true, applyAttributes removes the inflated layout after wiring it; getEditText then
     * finds nothing, while editText still points at the detached field.
     */
    var clearViewsAfterInit = false


    // define scan and device-select activity result logic
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Like scanLauncher, set only in setupListeners and only when the context is an
     * AppCompatActivity; otherwise it stays null.
     */
    private var selectLauncher: ActivityResultLauncher<Intent>? = null

    // define member variables
    private var editText: MineEditText? = null

    // define some style elements
    private var hintColor = 0
    private var textColor = 0
    private var attributes: AttributeSet? = null


    // properties bind to xml
    private var background: Drawable? = null
    private var deviceSelectCallback: ((selectSet: LinkedHashSet<String>) -> Unit)? = null      // device select callback
    private var textChangedCallback: ((editTextContent: String) -> Unit)? = null      // text change callback
    private var addDeviceText: String? = ""
    private var inputHint: String? = ""
    /**
     * The initial 4 is replaced by the attribute default of 1, because both constructors run
     * applyAttributes.
     */
    private var maxLines: Int = 4
    private var minLines: Int = 4
    private var textSize: Float = 14F

    /**
     * Kept oldest first; refreshText writes it out reversed, so the newest entry is on the first
     * line.
     */
    private var selectedDevices = LinkedHashSet<String>()


    //Constructors
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }


    /*
        get reversed list and reset the selectedDevices. Filter repeat and revert back to origin order
     */
    private fun getNewListReversed() {

        val content = editText?.text?.toString()?.trim()
        // Reversing the parsed text undoes refreshText's newest-first order, and the LinkedHashSet
        // keeps only the first copy of a repeat. Lines C, B, A become the set {A, B, C}; lines B,
        // A, B become {B, A}.
        val listReversed = JsonUtils.parseList(content).reversed()
        selectedDevices.clear()
        selectedDevices.addAll(listReversed)

    }
    
    
    private fun openDeviceSelect()
    {
        // Rebuilds the set from the current text, so hand-typed entries are sent as preselected
        // devices.
        getNewListReversed()
        val deviceImeiList = java.util.ArrayList<String>()
        deviceImeiList.addAll(selectedDevices)
        
        val data = Bundle()
        data.putStringArrayList("data",deviceImeiList)
        // Multi-select mode; a non-null list coming back replaces the whole set in
        // selectLauncher's handler.
        data.putBoolean("isSingleSelect",false)
        ViewUtils.startActivityWith(context, CommandDeviceSelectActivity::class.java, data, selectLauncher)
    }

    /**
     * get decoded size
     */
    fun getDeviceCount(): Int {
        val content = editText?.text?.toString()?.trim()
        // Counts parsed entries without removing repeats, so this can exceed
        // getResponseList().size.
        return JsonUtils.parseList(content).size
    }

    /**
     * find the input view
     */
    fun getEditText(): MineEditText? {
        return this.findViewById(R.id.custom_input)
    }


    /**
     * @return origin order imei device's set
     */
    fun getResponseList(): LinkedHashSet<String> {
        // Returns the live set itself, which later selects and scans clear and refill.
        getNewListReversed()
        return selectedDevices
    }


    /**
     * @return the trimmed input text, or null
     */

    fun getResponseStr(): String? {
        return editText?.text?.toString()?.trim()
    }


    /*
        do something with the xml att
     */
    fun applyAttributes(attrs: AttributeSet?) {
        this.attributes = attrs
        // Clears earlier children so a second call does not stack another copy of the layout.
        this.removeAllViews()

        val view = LayoutInflater.from(context).inflate(R.layout.customer_quickly_add_device_edittextview, null)
        addView(view)

        // attrs may be null, leaving typedArray null; the TypedArray? extension functions below
        // then return their defaults.
        val typedArray: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(attrs, com.ww.track.R.styleable.QuicklyAddDeviceEditTextView)
        }

        clearViewsAfterInit = typedArray.getBooleanAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_clearViewsAfterInit, false)

        addDeviceText = typedArray.getStringAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_addDeviceText, "")
        
        inputHint = typedArray.getStringAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputHint, "")

        hideAddLayout = typedArray.getBooleanAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_hideAddLayout, false)

        maxLines = typedArray.getIntAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputMaxLine, 1)

        minLines = typedArray.getIntAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputMinLine, 1)

        // Read as an int and later passed to TextView's float textSize, which treats it as scaled
        // pixels, so 14 means 14sp.
        textSize = typedArray.getIntAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputTextSize, 14).toFloat()

        // Falls back to a solid bg_white colour when no drawable is set or there is no TypedArray.
        background = typedArray?.getDrawable(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputBackground)
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.bg_white))

        textColor = typedArray.getColorAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputTeColor,context.resources.getColor(R.color.color_font_black_1))

        hintColor = typedArray.getColorAttr(com.ww.track.R.styleable.QuicklyAddDeviceEditTextView_inputHintTeColor, context.resources.getColor(R.color.color_font_gray_2))

        // Recycled only after every read, since the array can't be used afterwards.
        typedArray?.recycle()


        // after read all the configuration going to operate views

        bindEditText()

        // Must follow bindEditText, because each setter it calls writes through editText, which is
        // null until then.
        applyStyle()

        setupListeners()

        if (clearViewsAfterInit)
            removeAllViews()

    }

    fun setupListeners() {
        // registerForActivityResult has to run before the activity reaches STARTED, so this works
        // only when the view is built while the activity is being created.
        if (context is AppCompatActivity) {
            scanLauncher = (context as FragmentActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                val code = it.data?.getStringExtra("codedContent")
                if (!code.isNullOrEmpty()) {
                    // Codes of six characters or fewer are dropped silently. Longer ones are
                    // appended after the set is rebuilt from the text, so a code already present
                    // keeps its old place.
                    if (code.length > 6) {


                        getNewListReversed()
                        selectedDevices.add(code)
                        deviceSelectCallback?.invoke(selectedDevices)
                        refreshText()

                    }
                }
            }
            selectLauncher = (context as FragmentActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                try {
                    // A missing list leaves the set as it was, yet the callback still fires and
                    // the text is rewritten; a failed cast lands in the catch before anything
                    // changes.
                    val deviceList = it.data?.getSerializableExtra("data") as List<*>?
                    if (deviceList != null) {
                        selectedDevices.clear()
                        selectedDevices.addAll(deviceList.map { device -> device.toString() })
                    }
                    deviceSelectCallback?.invoke(selectedDevices)
                    refreshText()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        this.findViewById<View>(R.id.custom_add_device)?.setOnClickListener { openDeviceSelect() }
        this.findViewById<View>(R.id.custom_scan)?.setOnClickListener { startScan() }
        ViewUtils.addTextWatcher(this, this.findViewById<TextView>(R.id.custom_input)) { s ->
            this.textChangedCallback?.invoke(s.orEmpty())
        }
    }



    /*
        get the edit text view
     */
    fun bindEditText() {
        editText = this.findViewById(R.id.custom_input)


        if (hideAddLayout)
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            findViewById<View>(R.id.custom_layout_add)?.visibility = View.INVISIBLE
    }

    private fun startScan() {
        val permissions = java.util.ArrayList<String>()
        permissions.add("android.permission.CAMERA")
        // The scanner opens only from onFinish; onReset and onUpdate both show the same toast
        // instead.
        PermissionHelper.request(context, permissions, PermissionRemindFactory.create(), object : SelectionCallbackBase() {
            override fun onReset() {
                ToastUtils.showShort(context.getString(R.string.rs10098))
            }

            override fun onUpdate(i: Int, list: List<String>) {
                ToastUtils.showShort(context.getString(R.string.rs10098))
            }

            override fun onFinish() {
                ViewUtils.startActivityWith(context, ScanCaptureActivity::class.java, null, scanLauncher)
            }
        })
    }


    fun TypedArray?.getBooleanAttr(index: Int, _default: Boolean): Boolean {
        return this?.getBoolean(index, _default) ?: _default
    }


    fun TypedArray?.getColorAttr(index: Int, _default: Int): Int {
        return this?.getColor(index, _default) ?: _default
    }


    fun TypedArray?.getIntAttr(index: Int, _default: Int): Int {
        return this?.getInt(index, _default) ?: _default
    }


    fun TypedArray?.getStringAttr(index: Int, _default: String): String {
        // getString takes no default, so a missing attribute returns null and falls back to
        // _default.
        return this?.getString(index) ?: _default
    }


    fun setAddDeviceTxt(i: String?) {
        this.addDeviceText = i
        findViewById<TextView>(R.id.custom_add_device)?.text = i
    }


    /**
     * set the inputBox as data
     */
    fun setData(s: String?) {
        editText?.setText(s)
    }

    /**
     * set the device select callback
     */
    fun setDeviceSelectCallback(callback: ((selectSet: LinkedHashSet<String>) -> Unit)?) {
        this.deviceSelectCallback = callback
    }


    fun setInputHint(i: String?) {
        this.inputHint = i;
        editText?.hint = i
    }

    fun setInputMaxLine(i: Int) {
        this.maxLines = i;
        editText?.maxLines = i
    }


    fun setInputMinLine(i: Int) {
        this.minLines = i;
        editText?.minLines = i
    }


    fun setInputTextSize(i: Float) {
        this.textSize = i
        editText?.textSize = i
    }


    fun setTextChangedListener(callback: ((editTextContent: String) -> Unit)?) {
        this.textChangedCallback = callback
    }


    fun refreshText() {
        // Writes newest first, one per line: the set {A, B, C} becomes C, B and A on three lines.
        var seleteDeviceImeis = selectedDevices.reversed().joinToString("\n")
        setData(seleteDeviceImeis)
    }

    fun applyStyle() {

        editText?.setTextColor(textColor)

        editText?.setHintTextColor(hintColor)

        background?.let { setBackground(it) }

        // Routes the stored values through the public setters, so the initial styling and later
        // setter calls take the same path.
        setAddDeviceTxt(addDeviceText)

        setInputHint(inputHint)

        setInputMaxLine(maxLines)

        setInputMinLine(minLines)

        setInputTextSize(textSize)


    }


}
