package it.taldelix.android.model

/**
 * Classe che contiene le informazioni relative al dominio OneTrust
 */
object OneTrustCredential {

    /**
     * Dominio URL, rimane lo stesso in ogni caso
     */
    const val domainURL = "cdn.cookielaw.org"

    /**
     * Language code
     */
    const val languageCode = "it"

    /**
     * Dominio id della produzione
     */
    private const val domainIdProduction = "ONETRUST_DOMAIN_ID"

    /**
     * Dominio id del test
     */
    private const val domainIdStage = domainIdProduction + "-test"

    private var isTest: Boolean = false

    /**
     * Restituisce il dominio ID in base all'ambiente di utilizzo
     *
     * @param isProduction flag che rappresenta l'ambiente: Produzione->TRUE, Test->FALSE
     * @return stringa che rappresenta il DomainId
     */
    fun getDomainId(isProduction: Boolean): String {
        // The test id is the production id with "-test" appended. Pass true only for production.
        return if (isProduction) domainIdProduction else domainIdStage
    }

}
