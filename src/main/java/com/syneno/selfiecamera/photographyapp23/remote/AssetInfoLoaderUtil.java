/*
 * Fetches one AssetInfo record from the server asynchronously with Retrofit and Gson and hands the
 * result to a caller-supplied callback. Each call to fetchAssetInfo builds a new Retrofit client
 * from the context's base URL, sends a GET carrying a projectId header, and enqueues it. The
 * callback gets the parsed body on success, or null after an HTTP error or network failure.
 */
package com.syneno.selfiecamera.photographyapp23.remote;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.syneno.selfiecamera.photographyapp23.remote.model.AssetInfo;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

import config.ServerConfig;

public class AssetInfoLoaderUtil {
    public static final String TAG = "AssetInfoLoaderUtil";
    public interface APIService {
        /**
         * Retrofit resolves this relative path against the base URL, and its builder rejects a
         * base URL that does not end with a slash.
         */
        @GET("v1/configs/one")
        Call<AssetInfo> getAssetInfo(@Header("projectId") String projectId);
    }

    public interface AssetInfoCallback {
        void onAssetInfoLoaded(AssetInfo assetInfo);
    }

    public static void fetchAssetInfo(final Context context, final AssetInfoCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

    String projectId = "YOUR_PROJECT_ID";

        Call<AssetInfo> call = service.getAssetInfo(projectId);
        // enqueue returns at once, and on Android Retrofit delivers these callbacks on the main
        // thread by default.
        call.enqueue(new Callback<AssetInfo>() {
            @Override
            public void onResponse(@NonNull Call<AssetInfo> call, @NonNull Response<AssetInfo> response) {
                Log.d(TAG, call.request().url().toString());
                AssetInfo data = null;
                if (response.isSuccessful()) {
                    // A successful response can still have a null body, which reaches the callback
                    // as null.
                    data = response.body();
                } else if (response.errorBody() != null){
                    try {
                        Log.e(TAG, response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (data != null) {
                    Log.d(TAG, String.valueOf(data.getZippedContentUrl()));
                }
                // Runs once for each response whatever its status, so callers must handle null.
                callback.onAssetInfoLoaded(data);
            }

            @Override
            public void onFailure(@NonNull Call<AssetInfo> call, @NonNull Throwable t) {
                Log.d(TAG + " error",call.request().url().toString());
                callback.onAssetInfoLoaded(null);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }
}
