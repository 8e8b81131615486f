package app.inject;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppInitializer implements OnInitializationCompleteListener {

    public static final AppInitializer INSTANCE = new AppInitializer();

    /**
     * Does nothing with the status; shared through the INSTANCE singleton.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
