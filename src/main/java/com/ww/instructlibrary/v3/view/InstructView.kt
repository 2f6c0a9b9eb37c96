package com.ww.instructlibrary.v3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ww.TRACKINGBD.R
import com.ww.instructlibrary.bean.InstructBean

/**
 * Lists commands, each with an input for each of its parameters (holding its default) and a send
 * button, which hands the command and its text (name and parameter values, parted by commas) on.
 */
class InstructView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setCommands(commands: List<InstructBean>, send: (InstructBean, String) -> Unit) {
        removeAllViews()
        for (command in commands) {
            val name = TextView(context)
            name.text = command.name
            name.setTextColor(context.getColor(R.color.black))
            name.setPadding(0, 24, 0, 0)
            addView(name)
            val inputs = command.instructionParameterBeans?.beanList.orEmpty().map { rule ->
                EditText(context).also {
                    it.hint = rule.desc
                    it.setText(rule.value)
                    addView(it)
                }
            }
            val button = Button(context)
            button.text = context.getString(R.string.send)
            button.setOnClickListener {
                send(command, (listOf(command.name) + inputs.map { it.text.toString().trim() }).joinToString(","))
            }
            addView(button)
        }
    }
}
