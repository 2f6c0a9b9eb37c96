package feature

/** Features a build can switch off; a flag left null counts as not switched off. */
class FeatureConfig {
    var disableBusinessPermission: Boolean? = null
    var disableLanguageChange: Boolean? = null
    var disableMapSwitch: Boolean? = null

    companion object {
        private val config = FeatureConfig()
        fun getInstance(): FeatureConfig = config
    }
}
