/*
 * Builds a ticket module view: a ConstraintLayout that inflates a base layout holding a header
 * container and three MaterialButtons. Every constructor runs init, which inflates the layout and
 * then caches the branding and theme text colors that later style the buttons. Header setters
 * replace whatever the container holds, and text setters theme a button and make it visible. Click
 * setters first report the button's text and a position label to presenceModuleBaseDelegate, then
 * call the caller's callback. The order-selector variants also keep that callback in a public
 * field and pass it an ExtraData wrapper.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.dranotix.presencesdk.PresenceModuleBaseDelegate
import com.dranotix.presencesdk.PresenceModuleDelegate
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil

/**
 * @exclude
 */
class ModuleBase : ConstraintLayout, PSDKModule {
    /**
     * Opaque default that init replaces with the branding color before any button is themed.
     */
    private var brandingColor = Color.argb(0xff, 0x02, 0x6c, 0xdf)
    private var textColor = Color.argb(0xff, 0xff, 0xff, 0xff)
    /**
     * Set only by setLeftClickListenerWithOrderSelector and null until then; the other two fields
     * below follow the same rule for their buttons.
     */
    var leftClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set
    var middleClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set
    var rightClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set
    /**
     * When null, clicks skip the delegate report but still reach the caller's callback.
     */
    var presenceModuleBaseDelegate: PresenceModuleBaseDelegate? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun setListener(listener: PresenceModuleBaseDelegate) {
        presenceModuleBaseDelegate = listener
    }

    /**
     * Inflation must come first so the findViewById lookups in the setters find the layout's
     * views. The colors are read once here, so the buttons use the values cached at construction.
     */
    private fun init() {
        inflateView()
        brandingColor = PresenceSdkBrandingColor.getBrandingOrTMColor(context)
        val theme = PresenceSdkThemeUtil.getTheme(context)
        textColor = theme.color
    }

    private fun inflateView() {
        inflate(context, R.layout.presence_sdk_base_module_layout, this)
    }

    /**
     * Clearing the container first keeps at most one header. The cast relies on addView having
     * given the view ConstraintLayout params. Top, start and end constraints with no bottom
     * constraint pin the header to the top and center it horizontally.
     */
    fun setHeader(view: View) {
        val container = findViewById<ConstraintLayout>(R.id.presence_sdk_header_container)
        container.removeAllViews()
        container.addView(view)
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = R.id.presence_sdk_header_container
        layoutParams.startToStart = R.id.presence_sdk_header_container
        layoutParams.endToEnd = R.id.presence_sdk_header_container
        view.layoutParams = layoutParams
    }

    /**
     * The argument is a layout resource id inflated straight into the container. No constraints
     * are added, so the inflated layout's own attributes decide its placement.
     */
    fun setHeader(xml: Int) {
        val container = findViewById<ConstraintLayout>(R.id.presence_sdk_header_container)
        container.removeAllViews()
        inflate(container.context, xml, container)
    }

    /**
     * Same placement as the View overload, plus adjustViewBounds so the image keeps its aspect
     * ratio inside those bounds.
     */
    fun setHeader(imageView: ImageView) {
        val container = findViewById<ConstraintLayout>(R.id.presence_sdk_header_container)
        container.removeAllViews()
        container.addView(imageView)
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = R.id.presence_sdk_header_container
        layoutParams.startToStart = R.id.presence_sdk_header_container
        layoutParams.endToEnd = R.id.presence_sdk_header_container
        imageView.layoutParams = layoutParams
        imageView.adjustViewBounds = true
    }

    /**
     * Each text setter reapplies the cached colors and sets the button to VISIBLE, so a button
     * only shows once its text is set.
     */
    fun setLeftButtonText(text: String) {
        val button = getFirstButton()
        setButtonTheme(button)
        button.visibility = VISIBLE
        button.text = text
    }

    fun setMiddleButtonText(text: String) {
        val button = findViewById<MaterialButton>(R.id.presence_sdk_module_btn2)
        setButtonTheme(button)
        button.visibility = VISIBLE
        button.text = text
    }

    fun setRightButtonText(text: String) {
        val button = findViewById<MaterialButton>(R.id.presence_sdk_module_btn3)
        setButtonTheme(button)
        button.visibility = VISIBLE
        button.text = text
    }

    /**
     * Replaces any listener already on the button, including one set by the order-selector
     * variant. The cast to MaterialButton holds because the listener is only attached to a
     * MaterialButton.
     */
    fun setLeftClickListener(listener: (View) -> Unit) {
        getFirstButton().setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    // The delegate is told first, with the label "LeftClick"; the middle and right
                    // buttons use "MiddleButton" and "RightClick".
                    presenceModuleBaseDelegate?.userDidPressActionButton(
                        (v as MaterialButton).text.toString(),
                        "LeftClick"
                    )
                    listener.invoke(v)
                }
            }
        )
    }

    fun setMiddleClickListener(listener: (View) -> Unit) {
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn2).setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    presenceModuleBaseDelegate?.userDidPressActionButton(
                        (v as MaterialButton).text.toString(),
                        "MiddleButton"
                    )
                    listener.invoke(v)
                }
            }
        )
    }

    fun setRightClickListener(listener: (View) -> Unit) {
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn3).setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    presenceModuleBaseDelegate?.userDidPressActionButton(
                        (v as MaterialButton).text.toString(),
                        "RightClick"
                    )
                    listener.invoke(v)
                }

            }
        )
    }

    /**
     * Stores the callback in leftClickListenerForOrderSelector, then wraps the clicked view in
     * ExtraData with presenceOrder left null.
     */
    fun setLeftClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        leftClickListenerForOrderSelector = listener
        getFirstButton().setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    presenceModuleBaseDelegate?.userDidPressActionButton(
                        (v as MaterialButton).text.toString(),
                        "LeftClick"
                    )
                    listener.invoke(ExtraData(v))
                }
            }
        )
    }

    /**
     * Shared by all left-button methods for the first button.
     */
    fun getFirstButton(): MaterialButton {
        return findViewById(R.id.presence_sdk_module_btn1)
    }

    /**
     * Same flow as the left variant, for the second button, stored in
     * middleClickListenerForOrderSelector.
     */
    fun setMiddleClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        middleClickListenerForOrderSelector = listener
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn2).setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    presenceModuleBaseDelegate?.userDidPressActionButton(
                        (v as MaterialButton).text.toString(),
                        "MiddleButton"
                    )
                    listener.invoke(ExtraData(v))
                }
            }
        )
    }

    /**
     * Same flow for the third button, stored in rightClickListenerForOrderSelector.
     */
    fun setRightClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        rightClickListenerForOrderSelector = listener
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn3).setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    presenceModuleBaseDelegate?.userDidPressActionButton(
                        (v as MaterialButton).text.toString(),
                        "RightClick"
                    )
                    listener.invoke(ExtraData(v))
                }
            }
        )
    }

    /**
     * ColorStateList.valueOf gives one tint for every button state.
     */
    private fun setButtonTheme(button: MaterialButton) {
        button.setTextColor(textColor)
        button.backgroundTintList = ColorStateList.valueOf(brandingColor)
    }

    /**
     * Payload passed to order-selector callbacks. Every click handler here builds it from the view
     * alone, so presenceOrder is null when it reaches the callback.
     */
    data class ExtraData(
        val view: View,
        val presenceOrder: PresenceModuleDelegate.PresenceOrder? = null
    )
}
