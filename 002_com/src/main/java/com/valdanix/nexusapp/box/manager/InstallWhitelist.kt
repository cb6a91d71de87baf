/*
 * Holds a map from package name to the set of allowed signing-certificate SHA-256 digests, built
 * only through the JSON factory, and checks APKs against it. The factory normalizes every digest
 * to 64 lowercase hex characters, which is the same form the verifier produces when it hashes the
 * certificates it reads from an APK. A name check alone answers only whether a package is listed.
 * Full verification checks the manifest package name, the signature at one platform version, the
 * signer digests and, for split sets, that all splits share one signer. Every rejection throws
 * IllegalArgumentException, so returning normally means the APKs were accepted.
 */
package com.valdanix.nexusapp.box.manager

import com.android.apksig.ApkVerifier
import com.android.apksig.apk.ApkUtils
import com.android.apksig.util.DataSources
import com.google.gson.JsonParser

import java.io.File
import java.io.RandomAccessFile
import java.io.Reader
import java.security.MessageDigest
import java.util.Locale

/** Install allowlist loaded from the packaged JSON rules. */
class InstallWhitelist private constructor(private val certificates: Map<String, Set<String>>) {
    /**
     * A null name is never a key, so it gives false.
     */
    fun containsPackage(packageName: String?): Boolean = packageName in certificates

    fun verify(packageName: String, source: File, platformVersion: Int) {
        val allowed = certificates[packageName]
            ?: throw IllegalArgumentException("Package is not whitelisted")
        // For a directory, only regular files ending in ".apk" directly inside it are checked.
        // listFiles returns null when the directory cannot be read.
        val apks = if (source.isDirectory) {
            source.listFiles()?.filter { it.isFile && it.name.endsWith(".apk") }
                ?: throw IllegalArgumentException("Cannot read APK directory")
        } else listOf(source)
        if (apks.isEmpty()) throw IllegalArgumentException("No APK files found")

        // Holds the digest set of the first APK checked, and each later split must match it
        // exactly.
        var signer: Set<String>? = null
        for (apk in apks) {
            if (!apk.isFile || !apk.canRead()) throw IllegalArgumentException("Cannot read APK: ${apk.name}")
            RandomAccessFile(apk, "r").use { file ->
                val data = DataSources.asDataSource(file)
                val apkPackage = ApkUtils.getPackageNameFromBinaryAndroidManifest(
                    ApkUtils.getAndroidManifest(data),
                )
                if (apkPackage != packageName) {
                    throw IllegalArgumentException("APK package name mismatch: ${apk.name}")
                }
                // Setting both the minimum and the maximum to the same value verifies the
                // signature only as that single platform version would.
                val result = ApkVerifier.Builder(data)
                    .setMinCheckedPlatformVersion(platformVersion)
                    .setMaxCheckedPlatformVersion(platformVersion)
                    .build()
                    .verify()
                if (!result.isVerified) {
                    throw IllegalArgumentException(
                        "Invalid APK signature: ${apk.name}, ${result.errors}",
                    )
                }
                // Each certificate's DER encoding is hashed and written as two hex digits per
                // byte, for example byte 0x0A gives "0a". The 32 bytes give 64 characters,
                // matching the stored form.
                val digest = result.signerCertificates.map { certificate ->
                    MessageDigest.getInstance("SHA-256").digest(certificate.encoded).joinToString("") {
                        "%02x".format(Locale.ROOT, it.toInt() and 0xff)
                    }
                }.toSet()
                // Every signer must be listed, but the allowed set may hold extra digests. An APK
                // with no signer certificates is rejected.
                if (digest.isEmpty() || !allowed.containsAll(digest)) {
                    throw IllegalArgumentException(
                        "Signing certificate is not whitelisted: ${apk.name}",
                    )
                }
                if (signer != null && signer != digest) {
                    throw IllegalArgumentException(
                        "Split APK signing certificates differ: ${apk.name}",
                    )
                }
                signer = digest
            }
        }
    }

    companion object {
        fun fromJson(reader: Reader): InstallWhitelist {
            // The root must be a JSON object mapping each package name to an array of digest
            // strings.
            val root = JsonParser.parseReader(reader).asJsonObject
            val certificates = buildMap {
                for ((packageName, value) in root.entrySet()) {
                    if (packageName.isBlank()) {
                        throw IllegalArgumentException("Empty whitelist package name")
                    }
                    put(
                        packageName,
                        value.asJsonArray.map {
                            if (!it.isJsonPrimitive || !it.asJsonPrimitive.isString) {
                                throw IllegalArgumentException("Certificate SHA-256 must be a string")
                            }
                            // For example, " AB:CD:…" becomes "abcd…": it is trimmed, colons are
                            // stripped and it is lowercased. The result must then be exactly 64
                            // hex characters.
                            it.asString.trim().replace(":", "").lowercase(Locale.ROOT).also { digest ->
                                require(digest.matches(Regex("[0-9a-f]{64}"))) {
                                    "Invalid certificate SHA-256 for $packageName"
                                }
                            }
                        }.toSet().ifEmpty {
                            throw IllegalArgumentException("No certificates for $packageName")
                        },
                    )
                }
            }
            return InstallWhitelist(certificates)
        }
    }
}
