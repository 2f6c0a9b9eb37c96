package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ww.appcore.bean.CardInfoBean;

/** State shared by the setting screens: whether a request is under way, and card info (nothing posts it). */
public class SettingViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<CardInfoBean> cardInfo = new MutableLiveData<>();
}
