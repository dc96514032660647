/*
 * A dialog button callback that dismisses the dialog, whichever button index was pressed.
 */
package com.dranotix.mobile.android.library.debug

import android.content.DialogInterface
import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal object NaDebugConfigurationActivityOkButtonClickClosure: (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
