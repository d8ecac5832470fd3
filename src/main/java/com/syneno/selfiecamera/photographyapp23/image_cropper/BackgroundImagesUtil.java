/*
 * Requests the list of background images from a remote service and hands the result to an
 * ImageListCallback without blocking the caller. loadBackgroundImages builds a Retrofit client
 * with a Gson converter and reads the sticker project id from PaywallConfig. It sends that id as
 * the projectId header of GET v1/backgrounds and enqueues the call. Retrofit callbacks turn a
 * success into the parsed list and an HTTP error or transport failure into an empty list, so
 * callers see one result shape. The log tag is a static value shared by both callbacks.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.syneno.selfiecamera.photographyapp23.image_cropper.model.BackgroundImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.subscription.PaywallConfig;
import callback.ImageListCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Fetches the background image list with Retrofit. Apart from the missing project id case, every
 * outcome ends in exactly one onBackgroundImagesLoaded call.
 */
public class BackgroundImagesUtil {
    /**
     * Assigned once in the static block to the simple class name, so every log line from the
     * callbacks carries the same tag.
     */
    public static final String logTag;
    /**
     * Retrofit interface whose method issues GET to the relative path v1/backgrounds, resolved
     * against the base URL, and sends the project id as a request header.
     */
    public interface APIService {

        @GET("v1/backgrounds")
        Call<List<BackgroundImage>> getBackgroundImageList(
                @Header("projectId") String projectId);
    }

    static {
        logTag = BackgroundImagesUtil.class.getSimpleName();
    }

    public static String getLogTag() {
        return logTag;
    }

    public static void loadBackgroundImages(Context context, ImageListCallback callback) {
        // The client is built before the project id check, so when the id is missing the built
        // Retrofit is simply discarded.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ads2.UrlBuilder.buildUrl(context))
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        // A null or empty id returns with no request and no callback, so a caller waiting on the
        // callback gets nothing in this case.
        if (PaywallConfig.getInstance().getStickerProjectId() == null || PaywallConfig.getInstance().getStickerProjectId().isEmpty()) {
            return;
        }
        final String projectId = PaywallConfig.getInstance().getStickerProjectId();

        BackgroundImagesUtil.APIService apiService =
                retrofit.create(BackgroundImagesUtil.APIService.class);

        Call<List<BackgroundImage>> call = apiService.getBackgroundImageList(projectId);

        // enqueue runs the request off the calling thread; on Android Retrofit delivers these
        // callbacks on the main thread by default.
        call.enqueue(new Callback<List<BackgroundImage>>() {
            @Override
            public void onResponse(@NonNull Call<List<BackgroundImage>> call,
                                   @NonNull Response<List<BackgroundImage>> response) {
                // isSuccessful is true for HTTP 2xx, and the Gson-parsed body is passed on as is.
                if (response.isSuccessful()) {
                    callback.onBackgroundImagesLoaded(response.body());
                } else {
                    try {
                        // The error body is read only for logging; the inner catch covers the
                        // IOException from string(), and the outer catch keeps any other failure
                        // from skipping the empty-list callback below.
                        if (response.errorBody() != null) {
                            try {
                                Log.e(getLogTag(), response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty list rather than null lets callers treat an HTTP error the same as
                    // a result with no images.
                    callback.onBackgroundImagesLoaded(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<BackgroundImage>> call, @NonNull Throwable t) {
                // Reached on network errors and on response conversion failures; the throwable is
                // logged with its stack trace.
                Log.e(BackgroundImagesUtil.getLogTag(), "onFailure called", t);
                callback.onBackgroundImagesLoaded(new ArrayList<>());
            }
        });
    }
}
