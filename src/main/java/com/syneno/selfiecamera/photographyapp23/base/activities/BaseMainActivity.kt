package com.syneno.selfiecamera.photographyapp23.base.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ads2.ModuleHandler
import ads2.ModuleRouter
import app.adjust.AdjustTracker

abstract class BaseMainActivity : AppCompatActivity(), ModuleHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh launch, so recreation after rotation or process restore does not resend
        // home revenue.
        if (savedInstanceState == null) {
            AdjustTracker.sendHomeRevenue(this)
        }
        ModuleRouter.setModuleHandler(this)
    }

}
