/*
 * A common contract for voice input back ends: start with a language tag, and stop.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer;

interface VoiceInputHandler {
    void start(String languageTag);

    void stop();
}
