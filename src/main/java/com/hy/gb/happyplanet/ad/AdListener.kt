/*
 * Callback that an ad request ends with, told whether it succeeded.
 */
package com.hy.gb.happyplanet.ad

abstract class AdListener {
    abstract fun onEnd(isSuccess: Boolean)
}
