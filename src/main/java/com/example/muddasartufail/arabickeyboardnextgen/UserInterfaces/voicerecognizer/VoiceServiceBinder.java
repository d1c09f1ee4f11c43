/*
 * Starts speech recognition in SpeechRecognitionService by binding to it with BIND_AUTO_CREATE.
 * bindAndStart starts recognition with the language tag once connected and unbinds at once.
 * bindWithCallback instead passes a listener to the service. After the first result, that listener
 * forwards the text to the callback given at construction and then unbinds.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

class VoiceServiceBinder {
    /**
     * bindWithCallback calls this on every result, so that path needs the constructor that takes a
     * listener; the no-argument constructor stores null.
     */
    private final RecognitionFallbackService.RecognitionResultCallback callback;

    public VoiceServiceBinder() {
        this(null);
    }

    public VoiceServiceBinder(RecognitionFallbackService.RecognitionResultCallback listener) {
        callback = listener;
    }

    public void bindAndStart(Context context, String languageTag) {
        ServiceConnection conn = new StartRecognitionConnection(context, languageTag);
        Intent bindIntent = new Intent(context, SpeechRecognitionService.class);
        // The service is created if it is not already running.
        context.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
    }

    public void bindWithCallback(Context context, String languageTag) {
        // The listener is attached after construction because it refers to conn itself to unbind,
        // so conn must exist first.
        ResultConnection conn = new ResultConnection(languageTag);
        conn.setCallback(new SpeechRecognitionService.RecognitionListener() {
            @Override
            public void onResult(String text) {
                callback.onResult(text);
                try {
                    // unbindService throws IllegalArgumentException when the connection is no
                    // longer registered, for example after an earlier unbind, and that case is
                    // ignored here.
                    context.unbindService(conn);
                } catch (IllegalArgumentException e) {
                }
            }
        });
        context.bindService(new Intent(context, SpeechRecognitionService.class), conn, Context.BIND_AUTO_CREATE);
    }

    private static class ResultConnection implements ServiceConnection {
        private SpeechRecognitionService.RecognitionListener callback;
        private final String languageTag;

        private ResultConnection(String languageTag) {
            this.languageTag = languageTag;
        }

        private void setCallback(SpeechRecognitionService.RecognitionListener callback) {
            this.callback = callback;
        }

        /**
         * The cast to ServiceBinder assumes the binder returned is the service's own local binder.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((SpeechRecognitionService.ServiceBinder) service).getService().startRecognition(this.languageTag, this.callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private static class StartRecognitionConnection implements ServiceConnection {
        private final Context context;
        private final String languageTag;

        private StartRecognitionConnection(Context context, String languageTag) {
            this.languageTag = languageTag;
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((SpeechRecognitionService.ServiceBinder) service).getService().startRecognition(this.languageTag);
            // Unbinds as soon as recognition has been requested, so whether recognition keeps
            // running afterwards depends on the service.
            this.context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
