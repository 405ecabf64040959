/*
 * Gathers device properties and CPU information into a feature map, and judges whether the device
 * may be an emulator by running a chosen subset of checks. mayOnEmulator takes a bit flag, and
 * each set bit, taken in QEMU, build, ABI, CPU order, selects one check from inspectors. The first
 * check that returns true ends the scan. The checks read system properties through
 * SDKDaemon.getString or the shell output of /proc/cpuinfo, and a check that throws is skipped.
 * Separate helpers read /proc/tty/drivers and test for QEMU device nodes, and the mask does not
 * affect them.
 */
package com.ixriza.sdk.component.daemon.emulator

import android.text.TextUtils
import android.util.Base64
import com.ixriza.sdk.component.daemon.SDKDaemon
import com.ixriza.sdk.component.util.ZipUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.Reader
import java.util.Locale

object EmulatorCheckUtilV2 {
    /**
     * Keys are the property names that are read; values are the keys they get in the getFeatures
     * result.
     */
    private val features: Map<String, String> = mapOf(
        "ro.kernel.qemu" to "rokernelqemu",
        "ro.product.model" to "roproductmodel",
        "ro.product.manufacturer" to "roproductmanufacturer",
        "ro.product.device" to "roproductdevice",
        "ro.product.cpu.abi" to "cpuabi"
    )

    /**
     * An exception or a null command result both yield "".
     */
    private fun getCpuInfo(): String {
        var cpuinfo = ""
        try {
            val result = CommandUtil.getSingleInstance().exec("cat /proc/cpuinfo")
            cpuinfo = result ?: ""
        } catch (e: Exception) {

        }
        return cpuinfo
    }

    @JvmStatic
    fun getFeatures(isZip: Boolean): Map<String, Any> {
        // The linked map keeps insertion order: the five property entries in the order of
        // features, then cpuinfoviashell last.
        val retFeatures = linkedMapOf<String, String>()

        features.forEach {
            retFeatures[it.value] = SDKDaemon.getString(it.key)
        }

        val cpuInfo = getCpuInfo()
        // With isZip, the CPU text is gzip-compressed and then Base64-encoded with no line breaks.
        // A null compression result stores "" instead.
        if (isZip) {
            val compress = ZipUtils.gzipCompress(cpuInfo)
            if (compress == null) {
                retFeatures["cpuinfoviashell"] = ""
            } else {
                retFeatures["cpuinfoviashell"] = Base64.encodeToString(compress, Base64.NO_WRAP)
            }
        } else {
            retFeatures["cpuinfoviashell"] = cpuInfo
        }
        return retFeatures
    }

    /**
     * Detect Emulator via cpu abi
     */
    private fun isEmulatorFromAbi(): Boolean {
        val abi = SDKDaemon.getString("ro.product.cpu.abi")

        // An empty ABI counts as not an emulator. Any ABI containing "x86", such as "x86_64",
        // counts as one.
        return if (TextUtils.isEmpty(abi)) {
            false
        } else abi.contains("x86")

    }

    /**
     * Detect Emulator via cpuinfo
     */
    private fun isEmulatorFromCpu(): Boolean {
        var cpuinfo = CommandUtil.getSingleInstance().exec("cat /proc/cpuinfo")
        // A null command result becomes "", which makes this check return false.
        if (cpuinfo == null) {
            cpuinfo = ""
        }
        val cpuinfoLowerCase = cpuinfo.lowercase(Locale.getDefault())
        return !TextUtils.isEmpty(cpuinfo) && (
                cpuinfoLowerCase.contains("intel")
                        || cpuinfoLowerCase.contains("amd")
                        || cpuinfoLowerCase.contains("placeholder"))
    }

    /**
     * Detect Emulator via Build's properties
     */
    private fun isEmulatorViaBuild(): Boolean {
        var property: String
        property = SDKDaemon.getString("ro.product.model")
        // The three properties are tested in order and the first match returns true. For example,
        // a model of "Android SDK built for x86" lowercases to text that contains "sdk".
        if (!TextUtils.isEmpty(property) && property.lowercase(Locale.getDefault()).contains("sdk")) {
            return true
        }
        property = SDKDaemon.getString("ro.product.manufacturer")
        if (!TextUtils.isEmpty(property) && property.lowercase(Locale.getDefault()).contains(
                "unknown"
            )
        ) {
            return true
        }
        property = SDKDaemon.getString("ro.product.device")
        return !TextUtils.isEmpty(
            property
        ) && property.lowercase(Locale.getDefault()).contains("generic")
    }

    @JvmStatic
    fun mayOnEmulator(flag: Int): Boolean {
        // Example: flag 0x6 sets the BUILD_PROP and ABI bits, so only isEmulatorViaBuild and then
        // isEmulatorFromAbi run. A flag of 0 runs nothing and returns false.
        for (bitFlag in INSPECTOR_MASKS) {
            if (flag and bitFlag == bitFlag) {
                try {
                    if (inspectors[bitFlag] != null && inspectors[bitFlag]?.invoke() == true) {
                        return true
                    }
                } catch (e: Exception) {
                    // A check that throws is treated as not finding an emulator, and the scan
                    // moves on to the next set bit.
                    continue
                }
            }
        }

        return false
    }

    private const val QEMU_MASK = 0x1
    private const val BUILD_PROP_MASK = 0x2
    private const val ABI_MASK = 0x4
    private const val CPU_MASK = 0x8

    /**
     * This list order is the order in which mayOnEmulator runs the checks.
     */
    private val INSPECTOR_MASKS = listOf(
        QEMU_MASK,
        BUILD_PROP_MASK,
        ABI_MASK,
        CPU_MASK
    )

    private val inspectors: Map<Int, () -> Boolean> = mapOf(
        QEMU_MASK to ::mayOnEmulatorViaQEMU,
        BUILD_PROP_MASK to ::isEmulatorViaBuild,
        ABI_MASK to ::isEmulatorFromAbi,
        CPU_MASK to ::isEmulatorFromCpu,
    )


    private fun mayOnEmulatorViaQEMU(): Boolean {
        val qemu = SDKDaemon.getString("ro.kernel.qemu")
        // Only the exact value "1" counts; an empty or any other value returns false.
        return "1" == qemu
    }

    interface CheckEmulatorCallBack {
        fun onCheckSuccess(isEmulator: Boolean)
        fun onCheckFailed()
    }

    // 获取qemu驱动文件信息
    fun getQemuDriverFileString(): String {
        val allQemuDriverFile = File("/proc/tty/drivers")
        val allQemuDriverStringBuilder = java.lang.StringBuilder()
        try {
            if (allQemuDriverFile.exists() && allQemuDriverFile.canRead()) {
                // The file is read in chunks of 1024 characters. A short read appends only charIdx
                // characters, so leftovers from the previous chunk are not added. A missing or
                // unreadable file returns "".
                val buffer = CharArray(1024)
                var charIdx: Int
                val fr: Reader =
                    InputStreamReader(FileInputStream(allQemuDriverFile), "UTF-8")
                fr.use {
                    while (fr.read(buffer, 0, buffer.size).also { charIdx = it } >= 0) {
                        if (buffer.size == charIdx) {
                            allQemuDriverStringBuilder.append(buffer)
                        } else {
                            allQemuDriverStringBuilder.append(buffer.copyOf(charIdx))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allQemuDriverStringBuilder.toString()
    }

    fun hasQemuPipe(): Boolean {
        // Only checks that the path exists; the file is not opened.
        return File("/dev/qemu_pipe").exists()
    }

    fun hasQemuSocket(): Boolean {
        return File("/dev/socket/qemud").exists()
    }
}
