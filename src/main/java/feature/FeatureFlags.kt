package feature

import config.AppConfig

/** How an expired device is renewed: an account renews it with its recharge cards, a device login asks its provider. */
class FeatureFlags {
    companion object {
        fun isBatchRenewalEnabled() = !AppConfig.isImeiLogin()

        fun isRemoteRenewalEnabled() = AppConfig.isImeiLogin()

        fun isOnlineRenewal() = isBatchRenewalEnabled()
    }
}
