/*
 * Base activity that inflates the subclass's view binding in onCreate and sets its root as the
 * content view, so subclasses only implement inflateBinding; binding is uninitialised until
 * onCreate runs.
 */
package com.hy.gb.happyplanet.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun inflateBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
    }
}
