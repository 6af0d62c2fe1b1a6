/*
 * A dialog fragment with a close button and an update button. onCreateView inflates the layout and
 * registers the fragment as the click listener for both buttons, so onClick dispatches by view id:
 * close dismisses the dialog, and update starts updateApp. updateApp launches a coroutine on the
 * main dispatcher. That coroutine gets the version info on the IO dispatcher and calls doUpdate
 * only when an update is needed.
 */
package com.alrebex.bao.basebusiness.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.core.checkNewVersion
import app.core.doUpdate
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoFunctionToUpdateDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(
        ): NoFunctionToUpdateDialog {
            return NoFunctionToUpdateDialog().apply {

            }
        }
    }

    lateinit var ivClose: ImageView
    lateinit var btUpdate: Button


    private fun updateApp() {
        GlobalScope.launch(Dispatchers.Main) {
            // the update check runs off the main thread; the entity is returned only when an update is needed
            val causes = withContext(Dispatchers.IO) {
                // A null check result ends the block at once with null, so no update is started.
                val versionEntity = checkNewVersion() ?: return@withContext null
                when{
                    versionEntity.isNeedUpdate ->{
                        val requireActivity = activity
                        // activity is null once the fragment is detached, so doUpdate runs only
                        // while the fragment is attached to a FragmentActivity; otherwise the
                        // update is skipped silently.
                        if (requireActivity is FragmentActivity){
                            doUpdate(versionEntity.installUrl, versionEntity.versionNumber, requireActivity)
                        }
                        versionEntity
                    }
                    else -> null
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids other than the two buttons fall through with no action.
        v?.apply {
            when (id) {
                R.id.ivClose -> {
                    dismiss()
                }
                R.id.btUpdateApp -> {
                    updateApp()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflater = LayoutInflater.from(activity)
        // The layout is inflated without a parent, so layout_ attributes on its root view are not
        // applied.
        val view = layoutInflater.inflate(R.layout.no_function_to_update, null)
        ivClose = view.findViewById(R.id.ivClose)
        btUpdate = view.findViewById(R.id.btUpdateApp)
        btUpdate.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        return view
    }
    override fun onResume() {
        super.onResume()
        // Sets a fully transparent window background on every resume, so only what the layout
        // itself draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
