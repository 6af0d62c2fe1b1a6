/*
 * Shows a fixed-width information dialog with the opening schedule and notice for a building sale
 * activity, filled from one SelectBuildOpenEntity. The constructor stores the entity and then
 * calls initViews, which inflates the layout, sizes the window and picks one of three filling
 * paths from subType and showType. Each path sets a title, up to three label/value time rows and a
 * notice row, and hides a row's label and value together when its data is missing. The confirm
 * button is the only interaction, and it dismisses the dialog.
 */
package coupon.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.showTime
import app.display.ScreenUtils
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity

/**
 * All view text is written once during construction, so later changes to the entity's fields do
 * not show in an open dialog.
 */
class SelectBuildOpenDialog : Dialog {

    val entity: SelectBuildOpenEntity

    /**
     * The entity must be assigned before initViews runs because initViews reads it; the
     * dialog_information_theme style is passed to the Dialog superclass.
     */
    constructor(context: Context, entity: SelectBuildOpenEntity) : super(context, R.style.dialog_information_theme) {
        this.entity = entity
        initViews()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        // setContentView has to run before the dialog-level findViewById calls below, which search
        // the content view and would find nothing otherwise.
        val layout = View.inflate(context, R.layout.select_build_dialog_information_layout, null)
        setContentView(layout)
        // Width is forced to fill the screen, and the height is copied from the window's current
        // attributes; the 27.5dp horizontal padding on the decor view then insets the visible
        // content from both edges.
        val params = window!!.attributes
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, params.height)


        window!!.getDecorView().setPadding(ScreenUtils.dp2px(27.5f), 0, ScreenUtils.dp2px(27.5f), 0)
        layout.findViewById<TextView>(R.id.btn_select_sure).setOnClickListener {
            dismiss()
        }

        // Branches are checked in order: subType 1 takes the second branch whatever showType is,
        // and other subTypes use showType 2 or 1; any other combination matches nothing and leaves
        // the layout's own texts and visibility.
        if (entity.subType != 1 && entity.showType == 2) {
            findViewById<TextView>(R.id.tv_title).setText("\u9009\u623f\u987b\u77e5")
            // The simulation row needs both ends; if either is null or empty, its label and value
            // are both hidden rather than showing half a range.
            if (!entity.mockStartTime.isNullOrEmpty() && !entity.mockEndTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_enter_time_title).setText("\u6a21\u62df\u9009\u623f\uff1a")
                findViewById<TextView>(R.id.tv_enter_time_value).setText(entity.mockStartTime.showTime() + " - " + entity.mockEndTime.showTime()+" ")
            } else {
                findViewById<TextView>(R.id.tv_enter_time_title).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_enter_time_value).setVisibility(View.GONE)
            }

            if (entity.entranceShowTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_start_time_title).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_start_time_value).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.tv_start_time_title).setText("\u5165\u53e3\u5f00\u653e\u65f6\u95f4\uff1a")
                findViewById<TextView>(R.id.tv_start_time_value).setText(entity.entranceShowTime.showTime())
            }

            // The formal time range follows the same both-ends rule, and like the simulation row
            // its value gets a trailing space.
            if (!entity.openingStartTime.isNullOrEmpty() && !entity.openingEndTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_end_time_title).setText("\u6b63\u5f0f\u9009\u623f\u65f6\u95f4\uff1a")
                findViewById<TextView>(R.id.tv_end_time_value).setText(entity.openingStartTime.showTime() + " - " + entity.openingEndTime.showTime()+" ")
            } else {
                findViewById<TextView>(R.id.tv_end_time_title).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_end_time_value).setVisibility(View.GONE)
            }

            findViewById<TextView>(R.id.tv_info_title).setText("\u9009\u623f\u987b\u77e5\uff1a")
            // Only null falls back to the default notice text; an empty description is shown as an
            // empty row.
            findViewById<TextView>(R.id.tv_info_content).setText(entity.activityDesc ?: "\u65e0")
        } else if (entity.subType == 1) {
            findViewById<TextView>(R.id.tv_title).setText("\u9009\u623f\u987b\u77e5")



            // All three checks must pass, so the entity-level start and end times gate the row
            // even though the displayed spans come only from the list.
            if (!entity.mockStartTime.isNullOrEmpty()
                && !entity.mockEndTime.isNullOrEmpty()
                && !entity.mockOpeningDtolist.isNullOrEmpty()
            ) {
                findViewById<TextView>(R.id.tv_enter_time_title).setText("\u6a21\u62df\u9009\u623f\u65f6\u95f4\uff1a")
                // 只保留开始和结束时间都有值的模拟选房时段
                var timeList: ArrayList<SelectBuildOpenEntity.MockBean> = ArrayList()
                if(!entity.mockOpeningDtolist.isNullOrEmpty()) {
                    for (bean in entity.mockOpeningDtolist){
                        if(!bean.mockStartTime.isNullOrEmpty()&&!bean.mockEndTime.isNullOrEmpty()){
                            // Copies are made through the entity's inner MockBean constructor, so
                            // timeList holds new beans with only the two times set.
                            var timeBean = entity.MockBean()
                            timeBean.mockStartTime = bean.mockStartTime
                            timeBean.mockEndTime = bean.mockEndTime
                            timeList.add(timeBean)
                        }
                    }
                }
                var str= StringBuilder()

                // Spans are joined with newlines and no trailing newline, each time passed through
                // showTime: two valid spans A-B and C-D give "A - B\nC - D", and a single span
                // gives "A - B".
                if (timeList.size > 0) {
                    for (index in 0 until timeList.size) {
                        if(timeList.size==1){
                            str.append(timeList.get(index).mockStartTime.showTime())
                                .append(" - ")
                                .append(timeList.get(index).mockEndTime.showTime())
                        }else{
                            if(index==timeList.size-1){
                                str.append(timeList.get(index).mockStartTime.showTime())
                                    .append(" - ")
                                    .append(timeList.get(index).mockEndTime.showTime())
                            }else{
                                str.append(timeList.get(index).mockStartTime.showTime())
                                    .append(" - ")
                                    .append(timeList.get(index).mockEndTime.showTime())
                                    .append("\n")
                            }
                        }
                    }

                }

                findViewById<TextView>(R.id.tv_enter_time_value).setText(str)
                // If every list entry lacked a time, str is empty and the row is hidden after its
                // text was set.
                if (timeList.size == 0) {
                    findViewById<TextView>(R.id.tv_enter_time_title).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_enter_time_value).setVisibility(View.GONE)
                }


            } else {
                findViewById<TextView>(R.id.tv_enter_time_title).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_enter_time_value).setVisibility(View.GONE)
            }

            if (entity.entranceShowTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_start_time_title).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_start_time_value).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.tv_start_time_title).setText("\u5165\u53e3\u5f00\u653e\u65f6\u95f4\uff1a")
                findViewById<TextView>(R.id.tv_start_time_value).setText(entity.entranceShowTime.showTime())
            }

            if (!entity.openingStartTime.isNullOrEmpty() && !entity.openingEndTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_end_time_title).setText("\u6b63\u5f0f\u9009\u623f\u65f6\u95f4\uff1a")
                findViewById<TextView>(R.id.tv_end_time_value).setText(entity.openingStartTime.showTime() + " - " + entity.openingEndTime.showTime()+" ")
            } else {
                findViewById<TextView>(R.id.tv_end_time_title).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_end_time_value).setVisibility(View.GONE)
            }

            findViewById<TextView>(R.id.tv_info_title).setText("\u9009\u623f\u987b\u77e5\uff1a")
            findViewById<TextView>(R.id.tv_info_content).setText(entity.activityDesc ?: "\u65e0")
        } else if (entity.subType != 1 && entity.showType == 1) { // 认筹活动展示


            // In this branch the simulation row is always hidden, and the start and end rows are
            // always shown, with no null or empty check on the two times before showTime.
            findViewById<TextView>(R.id.tv_enter_time_title).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_enter_time_value).setVisibility(View.GONE)

            findViewById<TextView>(R.id.tv_title).setText("\u8ba4\u7b79\u987b\u77e5")




            findViewById<TextView>(R.id.tv_start_time_title).setText("\u5f00\u653e\u8ba4\u7b79\u65f6\u95f4\uff1a")
            findViewById<TextView>(R.id.tv_start_time_value).setText(entity.claimFundraisingStartTime.showTime())

            findViewById<TextView>(R.id.tv_end_time_title).setText("\u7ed3\u675f\u8ba4\u7b79\u65f6\u95f4\uff1a")
            findViewById<TextView>(R.id.tv_end_time_value).setText(entity.claimFundraisingEndTime.showTime())

            findViewById<TextView>(R.id.tv_info_title).setText("\u8ba4\u7b79\u987b\u77e5\uff1a")
            // As in the other branches, only a null notice falls back to the default text.
            findViewById<TextView>(R.id.tv_info_content).setText(entity.claimFundraisingNotice ?: "\u65e0")
        }
    }
}
