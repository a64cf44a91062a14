/*
 * Shows a toolbox screen that sets its title, loads a banner ad into its container and sends taps
 * on six cards to six tool activities. The back icon closes the screen.
 */
package com.welvito.play.ui.mime.tools

import android.os.Bundle
import android.view.View

import com.welvito.play.databinding.ActivityToolboxBinding
import com.brarefen.basecore.AdHelper
import com.brarefen.common.base.BaseActivity
import com.brarefen.common.base.BaseViewModel

import ice.jws.bxrootbox.R

class ToolboxActivity : BaseActivity<ActivityToolboxBinding, BaseViewModel>() {

    override fun bindEvent() {
        // Hands onClickCallback to the layout binding, and the layout uses it for its click
        // handlers.
        binding.setOnClickListener(this::onClickCallback)
    }

    override fun initView() {
        binding.includeTitle.titleStr = "工具箱"
        AdHelper.getInstance().loadBanner(this, binding.container)
    }

    override fun onClickCallback(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = view?.id
        when (id) {
            R.id.iv_title_back -> finish()
            R.id.cv_01 -> skipAct(RulerActivity::class.java)
            R.id.cv_02 -> skipAct(MarqueeEditActivity::class.java)
            R.id.cv_03 -> skipAct(CompassActivity::class.java)
            R.id.cv_04 -> skipAct(FlashlightActivity::class.java)
            R.id.cv_05 -> skipAct(Turntable2Activity::class.java)
            R.id.cv_06 -> skipAct(SpiritActivity::class.java)
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the data-binding layout only after the base onCreate has run.
        setDataBindingLayout(R.layout.activity_toolbox)
    }


}
