/*
 * Turns Firebase push messages into run results and publishes them through a process-wide LiveData
 * holder that observers can watch. When a message arrives, its "result" and "download_url" entries
 * are read from the message data and wrapped in an ObrRunResponse, which is posted to the single
 * RunResponseBus instance. When a new messaging token is issued, it is saved through TokenStore
 * using this service as the context.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.services

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrRunResponse
import messaging.TokenStore

class ObrFMService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("TTT", "New firebase message received")
        val data = remoteMessage.data
        if (data["result"] == null)
            data["result"] = null
        if (data["download_url"] == null)
            data["download_url"] = null
        // Map lookups give null for absent keys, so either response field may be null.
        val response = ObrRunResponse(data["result"], data["download_url"])
        // If several messages post before the main thread runs, observers see only the latest
        // response.
        RunResponseBus.getInstance().postResponse(response)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("TTT", "New firebase messaging token received: $token")
        TokenStore.saveToken(this, token)
    }

    // Shared holder that publishes run results received through push messages
    class RunResponseBus private constructor() {
        /**
         * Every caller of getInstance shares this one LiveData, and getLiveData hands out the
         * mutable object itself.
         */
        private val liveData: MutableLiveData<ObrRunResponse> = MutableLiveData()

        fun getLiveData(): MutableLiveData<ObrRunResponse> {
            return liveData
        }

        /** Safe from any thread: the value reaches the observers on the main thread. */
        fun postResponse(response: ObrRunResponse) {
            liveData.postValue(response)
        }

        companion object {
            /**
             * Created once when the companion is initialised, so getInstance always returns this
             * same object.
             */
            private val instance: RunResponseBus = RunResponseBus()

            fun getInstance(): RunResponseBus {
                return instance
            }
        }
    }
}
