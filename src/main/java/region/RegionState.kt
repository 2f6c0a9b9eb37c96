package region

import com.ww.track.BuildConfig

/** Where the app is used: a domestic build serves one region, so there is no country to choose. */
class RegionState {
    fun isCountryHidden(): Boolean = BuildConfig.isDomestic

    companion object {
        private val state = RegionState()
        fun getInstance(): RegionState = state
    }
}
