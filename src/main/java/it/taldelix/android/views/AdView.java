/*
 * Hosts one Ad Manager banner inside a transparent RelativeLayout, with an optional close image
 * pinned to its right edge that hides the whole layout. Each constructor runs init(Context)
 * outside the layout editor, which builds a fresh AdManagerAdView with a listener that shows the
 * layout on load and reports to advLoadedInterface. loadADV or loadADVWithCustomSizes then sets
 * the ad unit, size and request, and each does this at most once per banner, because both skip all
 * work once an ad unit is set. reloadView swaps in a new banner so another load can run. A static
 * helper loads an interstitial and shows it as soon as it arrives.
 */
package it.taldelix.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.fragments.edicola.AdLoadCallback;
import it.taldelix.android.model.User;
import it.taldelix.android.utils.Utils;

/**
 * Layout per mostrare annunci pubblicitari.
 * Implementa il CloseButton a destra dell'AdView
 * 
 */
public class AdView extends RelativeLayout
{
    public AdView(Context context) {
        super(context);
        // The editor check keeps ad objects out of layout previews, where the ads SDK is not set
        // up.
        if (!isInEditMode()) init(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) init(context);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) init(context);
    }

    private static final int BUTTON_CLOSE_SIZE = 24;                // dimensione in dip del bottone di chiusura
    /**
     * Replaced on every init, so each banner gets its own request builder.
     */
    private AdManagerAdRequest.Builder adRequestBuilder;    // builder
    /**
     * Recreated by init, and its ad unit id doubles as the "already loaded" flag checked by both
     * load methods.
     */
    private AdManagerAdView mPublisherAdView;                 // google adv
    /**
     * Kept so that init() and addCloseButton can build views after construction.
     */
    private Context context;                                        // context
    /**
     * Null until addCloseButton runs, and reset to null by reloadView; listeners check for null
     * before showing it.
     */
    private ImageView closeBtn;                                     // bottone per chiudere l'adv
    /**
     * Called only by the listener installed in loadADVWithCustomSizes, on load failure.
     */
    private AdLoadCallback mAdLoadCallback;
    /**
     * Told when the banner loads, and on failure only while the listener from init is still in
     * place.
     */
    private AdvLoadedInterface advLoadedInterface;

    /**
     * Reinizializza il layout con il context salvato
     */
    private void init()
    {
        // Used by reloadView, which has no context of its own to pass.
        init(context);
    }

    public void setAdvLoadedInterface(AdvLoadedInterface advLoadedInterface) {
        this.advLoadedInterface = advLoadedInterface;
    }

    /**
     * Inizalizza il layout
     * @param  context(Context)
     */
    private void init(Context context)
    {
        if (!isInEditMode())
        {
            this.context = context;

            setBackgroundColor(Color.TRANSPARENT);

            // On a re-init the old banner is detached and destroyed before its replacement is
            // created, so only one banner ever sits in the layout.
            if (mPublisherAdView != null) {
                removeView(mPublisherAdView);
                mPublisherAdView.destroy();
            }

            adRequestBuilder = new AdManagerAdRequest.Builder();

            mPublisherAdView = new AdManagerAdView(this.context);
            mPublisherAdView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A generated id is needed because the close button is placed with RIGHT_OF relative
            // to this view.
            mPublisherAdView.setId(View.generateViewId());

            mPublisherAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    S24Log.e("ADV", "errorCode=" + loadAdError.getCode());
                    // A failed banner leaves the layout's visibility as it was; hiding is left to
                    // the registered interface.
                    if (advLoadedInterface != null) {
                        advLoadedInterface.onHideAdv();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Makes the whole layout visible, which undoes a close click that set it
                    // INVISIBLE.
                    setVisibility(View.VISIBLE);
                    // The close image starts INVISIBLE and only appears once an ad has really
                    // loaded.
                    if (closeBtn != null) {
                        closeBtn.setVisibility(View.VISIBLE);
                    }
                    if (advLoadedInterface != null) {
                        advLoadedInterface.onShowAdv();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            // Added at the end so the banner is a child of this layout before any load method
            // runs.
            addView(mPublisherAdView);
        }
    }

    /**
     * Aggiunge il button per chiudere l'adv
     */
    private void addCloseButton()
    {
        // ricavo dimensioni in valore assoluto
        int closeButtonSize = Utils.getDPValue(context, BUTTON_CLOSE_SIZE);
        // Half the button size becomes both the container padding and the negative margins, so the
        // button sits half outside the banner's top-right corner. For example, a 48-pixel button
        // gives 24 pixels of top and right padding and margins of -24.
        int containerPadding = closeButtonSize / 2;

        // Requires a view with id containerAd to be this layout or one of its children.
        findViewById(R.id.containerAd).setPadding(0,containerPadding
                ,containerPadding,0);

        // crea il bottone
        this.closeBtn = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
        params.addRule(RelativeLayout.RIGHT_OF, mPublisherAdView.getId());
        // The negative left and top margins pull the button back over the banner edge by half its
        // size.
        params.leftMargin = -containerPadding;
        params.topMargin = -containerPadding;
        closeBtn.setLayoutParams(params);
        closeBtn.setImageResource(R.drawable.ic_adv_close);
        // Kept hidden until onAdLoaded makes it visible.
        closeBtn.setVisibility(View.INVISIBLE);

        // on click listener
        closeBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the whole layout, banner included, not just the button; the space is kept
                // because INVISIBLE is used rather than GONE.
                AdView.this.setVisibility(View.INVISIBLE);
            }
        });

        this.addView(closeBtn);
    }

    /**
     * Carica l'adv
     * @param adUnit(String)
     * @param closeButton(boolean) dice se deve aggiungere il bottone di chiusura
     */
    public void loadADV(String adUnit, boolean closeButton)
    {
        // A null ad unit means this banner has never been loaded, so repeated calls on the same
        // banner do nothing until reloadView creates a new one.
        if(mPublisherAdView.getAdUnitId() ==null){
            // aggiunge il close button ai layout
            if (closeButton) addCloseButton();

            // A failure here is only logged, and the ad is still requested afterwards.
            try {
                mPublisherAdView.setAdUnitId(adUnit);
            } catch(Exception ex) {
                S24Log.e("ADV Exception", ex.getMessage());
            }

            // Tablets get a fixed 768x74 slot and other devices the standard banner size.
            if(User.getInstance().isTablet()) mPublisherAdView.setAdSizes(new AdSize(768, 74));
            else mPublisherAdView.setAdSizes(AdSize.BANNER);

            mPublisherAdView.loadAd(adRequestBuilder.build());
            S24Log.i("ADV ", "adUnit " + adUnit);
        }
    }

    /**
     * Carica l'adv passando le dimensioni
     * @param adUnit(String)
     * @param closeButton
     * @param width
     * @param height
     */
    public void loadADVWithCustomSizes(String adUnit, boolean closeButton, int width, int height)
    {
        // Same once-per-banner guard as loadADV.
        if(mPublisherAdView.getAdUnitId() ==null){

            if (closeButton) addCloseButton();

            try {
                mPublisherAdView.setAdUnitId(adUnit);
            } catch(Exception ex) {
                S24Log.e("ADV Exception", ex.getMessage());
            }

            // The caller's width and height are used as given, with no tablet check.
            mPublisherAdView.setAdSizes(new AdSize(width, height));
            mPublisherAdView.loadAd(adRequestBuilder.build());
            // This replaces the listener set in init, so from here on a failure goes to
            // mAdLoadCallback instead of advLoadedInterface.
            mPublisherAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    S24Log.i("ADV ", "onAdFailedToLoad ");
                    if(mAdLoadCallback!=null){
                        mAdLoadCallback.adLoadFailed();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Success handling matches the init listener: show the layout, reveal the
                    // close image, notify advLoadedInterface.
                    setVisibility(View.VISIBLE);
                    if (closeBtn != null) {
                        closeBtn.setVisibility(View.VISIBLE);
                    }
                    if (advLoadedInterface != null) {
                        advLoadedInterface.onShowAdv();
                    }
                    S24Log.i("ADV ", "onAdLoaded ");
                }
            });
            S24Log.i("ADV ", "adUnit " + adUnit);
        }

    }

    /**
     * Discards the current ad view and creates an empty one. The close button is removed and the
     * container padding stays in place.
     */
    public void reloadView() {
        // The button is removed first so a later load with closeButton set adds exactly one new
        // button.
        if (closeBtn != null) {
            removeView(closeBtn);
            closeBtn = null;
        }
        // init() works from the stored context and swaps in a new banner whose ad unit is null, so
        // the next load call goes ahead.
        init();
    }

    /**
     * Carica un interstitial ADV
     * @param adUnit(String)
     */
    public static void loadInterstitial(final Activity activity, String adUnit)
    {
        S24Log.i("ADV", "Interstitial adUnit " + adUnit);
        // Each interstitial gets a fresh request with no extra targeting.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(activity, adUnit, adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                S24Log.i("ADV", "Interstitial "+"ERROR:"+loadAdError.getCode());
            }

            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Shown right away on the activity passed in, with no later display step.
                interstitialAd.show(activity);
                S24Log.i("ADV", "Interstitial LOAD");
            }
        });
    }

    /**
     * Only loadADVWithCustomSizes uses this callback, and only when an ad fails to load.
     */
    public void initCallBack(AdLoadCallback callBack) {
        mAdLoadCallback = callBack;
    }

    /**
     * onShowAdv fires on every successful load, and onHideAdv only on failures handled by the init
     * listener.
     */
    public interface AdvLoadedInterface {
        void onShowAdv();
        void onHideAdv();
    }
}
