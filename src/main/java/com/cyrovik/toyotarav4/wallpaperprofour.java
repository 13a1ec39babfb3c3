/*
 * Runs a five-picture wallpaper picker: a thumbnail gallery, a preview image and a button that
 * sets the selected picture as the device wallpaper. Each tap records its position in index at
 * once. When the device is online, the tap also loads an AdMob interstitial, and the preview shows
 * the tapped picture only after that ad is closed, fails or is not ready. The set button reads
 * index whenever it is clicked, so it uses the latest tap even if the preview lags behind. At
 * creation a banner is requested, and StartApp ads are the fallback when it fails.
 */
package com.cyrovik.toyotarav4;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;

public class wallpaperprofour extends AppCompatActivity {
    /**
     * Ids shown as gallery thumbnails in this order; their count, five, is what getCount reports.
     */
    final Integer[] mThumbIds = {
            R.drawable.wall16,
            R.drawable.wall17,
            R.drawable.wall18,
            R.drawable.wall19,
            R.drawable.wall20
    };
    /**
     * Full-size ids indexed by the same gallery position as mThumbIds, so this array must be at
     * least as long and in matching order.
     */
    final Integer[] mFullSizeIds = {
            R.drawable.wall16,
            R.drawable.wall17,
            R.drawable.wall18,
            R.drawable.wall19,
            R.drawable.wall20

    };
    /**
     * Created with the activity during field initialisation, and used only in showStartAppAds.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Last tapped gallery position, read by the set button; before any tap it is 0, which selects
     * wall16.
     */
    private int index=0;
    private AdView mAdView;
    private InterstitialAd admobinterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the findViewById calls here and in
        // showAdmobBanner, since they search this layout.
        setContentView(R.layout.capter4);
        showAdmobBanner();
        final ImageView imageView = findViewById(R.id.capter4);
        Gallery gallery = findViewById(R.id.gallery);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View view, final int position, long id) {
                // Recorded before the connectivity branch, so the set button uses this tap whether
                // or not an ad is requested; tapping the second thumbnail gives 1 and wall17.
                index=position;
                if (checkInternetConnection()){
                    // A new interstitial is made for every online tap and kept in the field that
                    // the guard in each callback checks.
                    admobinterstitial = new InterstitialAd(getApplicationContext());
                    admobinterstitial.setAdUnitId(getString(R.string.admob_interstitial));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobinterstitial.loadAd(adRequest);
                    // A later tap replaces admobinterstitial; this request's callbacks then do
                    // nothing, so they can't bring back the earlier position.
                    final InterstitialAd thisAd = admobinterstitial;
                    admobinterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (admobinterstitial != thisAd) return;
                            // If the ad is ready it is displayed and the preview is updated later
                            // in onAdClosed; if not, the image changes now.
                            if (admobinterstitial!=null && admobinterstitial.isLoaded()){
                                admobinterstitial.show();
                            }else{
                                index=position;
                                imageView.setImageResource(mFullSizeIds[position]);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            if (admobinterstitial != thisAd) return;
                            // When the ad cannot load, the tapped picture goes straight into the
                            // preview, so selection still works without an ad.
                            index=position;
                            imageView.setImageResource(mFullSizeIds[position]);
                        }

                        @Override
                        public void onAdClosed() {
                            if (admobinterstitial != thisAd) return;
                            // After the interstitial is dismissed, the preview switches to the
                            // picture that was tapped.
                            index=position;
                            imageView.setImageResource(mFullSizeIds[position]);
                        }
                    });
                }else{
                    // With no connection, no ad is requested and the preview stays as it was. The
                    // set button still uses the tapped position: an earlier tap's request is
                    // dropped, so its answer can't bring its own position back.
                    admobinterstitial = null;
                    AlertDialog.Builder alert = new AlertDialog.Builder(wallpaperprofour.this);
                    alert.setMessage(getString(R.string.no_internet));
                    alert.show();
                }
            }
        });

        Button setButton = findViewById(R.id.setwallpaper);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(wallpaperprofour.this);
                    // Reads the full-size resource at index; the cast requires a bitmap drawable.
                    Drawable drawable = getResources().getDrawable(mFullSizeIds[index]);
                    Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                    // If setBitmap throws IOException, the stack trace is printed and the success
                    // toast is skipped, so nothing tells the user.
                    myWallpaperManager.setBitmap(bitmap);
                    Toast.makeText(getBaseContext(), "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAdmobBanner(){
        mAdView = new AdView(getApplicationContext());
        LinearLayout bannerads = findViewById(R.id.admob_banner);
        // The view is placed in admob_banner before its size and unit id are set and the load
        // starts.
        bannerads.addView(mAdView);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int error) {
                // On every failed load the AdMob view is hidden and StartApp ads are shown
                // instead.
                mAdView.setVisibility(View.GONE);
                showStartAppAds();
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }

            public void onAdLeftApplication() {
            }
        });
    }

    private void showStartAppAds(){
        // StartApp is initialised only here, so it starts only after an AdMob banner fails to
        // load.
        StartAppSDK.init(this, getString(R.string.startapp_app_id));
        LinearLayout startAppBannerLayout = findViewById(R.id.startapp_banner);
        Banner startAppBanner = new Banner(getApplicationContext());
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Added to startapp_banner with rules that centre it horizontally and align it to the
        // bottom.
        startAppBannerLayout.addView(startAppBanner, bannerParameters);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The full-screen StartApp ad is shown the moment it is received; a failure to
                // receive is ignored.
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts wallpaperpromain with CLEAR_TOP, which removes activities above an existing
        // instance, then finishes this one; the event is still passed on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent i = new Intent(getApplicationContext(),wallpaperpromain.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    public boolean checkInternetConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        // Returns true only if an active network exists and is both available and connected; with
        // no active network, the null test returns false before the other calls are made.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Being an inner class, it reads the activity's id arrays directly, and its
     * obtainStyledAttributes call runs on the activity, not on c.
     */
    public class ImageAdapter extends BaseAdapter {

        public ImageAdapter(Context c) {
            context = c;
            // Takes the item background from MyGallery. If it is absent, the resource id is 0 and
            // no background is set.
            TypedArray styledAttributes = obtainStyledAttributes(R.styleable.MyGallery);
            itemBackground = styledAttributes.getResourceId(
                    R.styleable.MyGallery_android_galleryItemBackground,
                    0
            );
            styledAttributes.recycle();
        }

        public int getCount() {
            return mThumbIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            // The id is the full-size drawable id, not the position; for example, position 4 gives
            // R.drawable.wall20.
            return mFullSizeIds[position];
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh ImageView is built on each call; convertView is not reused.
            ImageView view = new ImageView(context);
            view.setImageResource(mThumbIds[position]);
            // Each item is a fixed 350 by 400 pixels.
            view.setLayoutParams(new Gallery.LayoutParams(350, 400));
            view.setBackgroundResource(itemBackground);
            return view;
        }

        private int itemBackground;
        private Context context;
    }
}
