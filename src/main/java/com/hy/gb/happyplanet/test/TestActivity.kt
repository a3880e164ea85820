/*
 * Lists the APK files found directly in external storage in a three-column grid, and lets the user
 * install each one into the virtual environment, launch it once installed, or uninstall it with a
 * long press. init builds the adapter and the refresh button, then calls loadApkList. loadApkList
 * requests storage access, scans the folder and passes the paths to parseApkInfos, which turns
 * each readable archive into a TestVaAppInfo. Each row's label and mask depend on whether
 * VirtualCore reports the package as installed, so rows are rebound after an install or uninstall.
 */
package com.hy.gb.happyplanet.test

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hy.gb.happyplanet.R
import com.hy.gb.happyplanet.base.BaseActivity
import com.hy.gb.happyplanet.utils.LoadingUtils
import com.hy.gb.happyplanet.utils.Logger
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.client.ipc.VActivityManager
import com.lody.virtual.remote.VAppInstallerParams
import databinding.ActivityTestBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestActivity : BaseActivity<ActivityTestBinding>() {

    /**
     * Assigned in init before the first loadApkList call; calling loadApkList earlier would throw.
     */
    private lateinit var adapter: BaseQuickAdapter<TestVaAppInfo, BaseViewHolder>

    override fun inflateBinding(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }

    fun loadApkList() {
        // The permission request returns immediately, so the scan below runs before the user
        // answers and may find nothing on the first launch.
        requestStoragePermissions()
        val externalStorageDir: File = Environment.getExternalStorageDirectory()

        val apkList = mutableListOf<String>()
        // listFiles gives null when the folder can't be read, which leaves the list empty; only
        // top-level entries are checked, not subfolders.
        externalStorageDir.listFiles()?.let { files ->
            for (file in files) {
                // The extension match is case-sensitive, so a file named "GAME.APK" is skipped.
                if (file.isFile && file.extension == "apk") {
                    apkList.add(file.path)
                }
            }
        }

        val apkInfo = parseApkInfos(apkList)
        adapter.setList(apkInfo)
    }

    fun init() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = object : BaseQuickAdapter<TestVaAppInfo, BaseViewHolder>(R.layout.test_item_va_app) {
            override fun convert(holder: BaseViewHolder, item: TestVaAppInfo) {
                val iconImg = holder.getView<ImageView>(R.id.iv_icon)
                val nameTv = holder.getView<TextView>(R.id.tv_name)
                val tipsTv = holder.getView<TextView>(R.id.tv_tips)
                val maskView = holder.getView<View>(R.id.mask)

                iconImg.setImageDrawable(item.appInfo.loadIcon(packageManager))
                nameTv.text = item.appName

                // 判断app是否安装
                if (VirtualCore.get().isAppInstalled(item.pkgName)) {
                    tipsTv.text = "启动"
                    maskView.visibility = View.GONE
                } else {
                    tipsTv.text = "安装"
                    maskView.visibility = View.VISIBLE
                }

            }
        }

        adapter.setOnItemClickListener{ _, _, position ->
            // 判断app是否安装
            val item = adapter.getItem(position)
            if (VirtualCore.get().isAppInstalled(item.pkgName)) {
                Logger.d("启动app")
                // Launches the package as virtual user 0.
                VActivityManager.get().launchApp(0,item.pkgName)
            } else {
                Logger.d("安装app")
                LoadingUtils.show(this,false)
                // The install runs on the IO dispatcher, and only the toast and the row refresh
                // switch back to the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val uri = Uri.fromFile(File(item.apkPath))
                    val installResult = VirtualCore.get().installPackage(uri, VAppInstallerParams())
                    withContext(Dispatchers.Main) {
                        // Status 0 counts as success and any other value as failure.
                        if (installResult.status != 0) {
                            Toast.makeText(this@TestActivity, "安装失败", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@TestActivity, "安装成功", Toast.LENGTH_SHORT).show()
                            // Rebinding the row makes convert check the install state again, so
                            // the label changes to "launch".
                            adapter.notifyItemChanged(position)
                        }
                    }
                    // Called after the main-thread block finishes, so the loading dialog stays up
                    // until the result is shown.
                    LoadingUtils.dismiss()
                }
            }
        }

        adapter.setOnItemLongClickListener{ _, _, position ->
            val item = adapter.getItem(position)
            // 判断app是否安装
            if (VirtualCore.get().isAppInstalled(item.pkgName)) {
                Logger.d("卸载app")
                VirtualCore.get().uninstallPackage(item.pkgName)
                adapter.notifyItemChanged(position)
            }
            // Returning true consumes the long press, so a normal click does not also fire.
            true
        }

        binding.recyclerView.adapter = adapter

        binding.refreshButton.setOnClickListener{
            loadApkList()
        }

        loadApkList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    fun requestStoragePermissions() {
        // 动态申请存储权限
        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        requestPermissions(permissions, 10086)

        // 判断是否是高版本，如果是高版本(安卓11, API30及以上)，去申请所有文件的访问权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and above, without all-files access, this opens this app's settings
            // page again on each refresh until access is granted.
            if (!Environment.isExternalStorageManager()) {
                // 申请所有文件访问权限
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    fun parseApkInfos(apkPathList: List<String>): List<TestVaAppInfo> {
        val apkInfos = mutableListOf<TestVaAppInfo>()
        apkPathList.forEach { apkPath ->
            val packageArchiveInfo: PackageInfo? =
                packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_PERMISSIONS)
            packageArchiveInfo?.let {
                val appInfo = it.applicationInfo
                // Pointing both source paths at the archive lets loadLabel and loadIcon read
                // resources from an APK that is not installed on the device.
                appInfo.sourceDir = apkPath
                appInfo.publicSourceDir = apkPath
                val packageName = it.packageName
                val name = appInfo.loadLabel(packageManager).toString()
                apkInfos.add(TestVaAppInfo(apkPath, packageName, name, appInfo))
            }
        }

        return apkInfos
    }

}
