/*
 * The Application subclass that sets up MultiDex, starts an asynchronous fetch of the remote
 * Config and initializes the StartApp SDK. The fetched Config is stored in a public field and
 * broadcast through NotifyHelper, so screens that start before the answer arrives must listen for
 * that event.
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfigApplication extends MultiDexApplication {

    public Config mConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        // Only enqueues the request, so mConfig is still null when onCreate returns.
        fetchConfig();

        StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), false);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext because that runs before onCreate and any
        // class loading from secondary dex files.
        MultiDex.install(this);
    }



    private void fetchConfig(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.config_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RestService service = retrofit.create(RestService.class);
        // The URL path comes from a string resource and is passed along with two empty arguments;
        // the base URL also comes from resources.
        Call<Config> call = service.getConfig(getString(R.string.config_url), "", "");
        call.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                // Retrofit gives a null body for non-2xx responses, so observers can receive a
                // null Config.
                mConfig = response.body();
                NotifyHelper.getInstance().notifyObservers("com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED", mConfig);
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                // On a network or parse failure, mConfig stays null and no event is sent, so
                // listeners waiting for the event get nothing.
                Log.d("Error",String.valueOf(t.getMessage()));
            }
        });
    }
}
