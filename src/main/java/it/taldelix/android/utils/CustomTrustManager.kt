/*
 * Builds a KeyStore from three certificates bundled as raw resources, and an SSLContext whose
 * trust managers accept only chains anchored in them. getSSLContext calls getCustomKeystore, which
 * also fills acceptedCertificates as a side effect.
 */
package it.taldelix.android.utils

import android.content.Context
import android.util.Log

import it.taldelix.android.activities.R

import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object CustomTrustManager {

    /**
     * Set by getCustomKeystore; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var acceptedCertificates: Array<X509Certificate>

    /**
     * Reads the certificate file from the resources and puts on the keyStore
     */
    fun getCustomKeystore(context: Context): KeyStore {
        val cf = CertificateFactory.getInstance("X.509")
        // load(null, null) initializes an empty keystore, which must happen before any entry is
        // set.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).also { keyStoreInstance ->
            keyStoreInstance.load(null, null)
        }
        val certificates = intArrayOf(
            R.raw.apollo_root,
            R.raw.apollo_intermediate,
            R.raw.apollo_sole24ore
        )

        // Reset on each call so that repeated calls do not pile up. A certificate that fails to
        // parse is logged and skipped, leaving it out of both this array and the keystore.
        acceptedCertificates = arrayOf()

        for (i in 0 until certificates.count()) {
            val certificate = certificates[i]
            val caInput = context.resources.openRawResource(certificate)
            try {
                val ca = cf.generateCertificate(caInput) as X509Certificate

                println("CN: ${ca.subjectDN.name} ca=${ca.subjectDN}")

                acceptedCertificates += ca

                // The subject DN serves as the alias, so of two certificates with the same subject
                // only the later one is kept.
                keyStore.setCertificateEntry(ca.subjectDN.name, ca)
            } catch (e: Exception) {
                Log.e("TrustManager", "Error loading certificate! ${e.message}")
            } finally {
                caInput.close()
            }
        }
        return keyStore
    }

    /**
     * Creates a valid SSLContext with our certificate files
     */
    fun getSSLContext(context: Context): SSLContext {
        val customKeyStore = getCustomKeystore(context)
        val tmf =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply {
                    init(customKeyStore)
                }
        return SSLContext.getInstance("TLS").apply {
            // No key managers are given, so no client certificate is offered; a null random source
            // selects the default one.
            init(null, tmf.trustManagers, null)
        }
    }

}
