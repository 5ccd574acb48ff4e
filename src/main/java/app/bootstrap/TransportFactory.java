/*
 * Sends payloads as events through one of two senders, chosen by the configured mode. The
 * constructor initializes TransportRuntime, builds a transport factory from
 * SupportedEncodings.CONFIG, and wraps it in m_2 holders through ComponentRegistrarLoader kinds 0
 * (JSON) and 1 (proto). send() encodes the payload with the config mode and sets the event
 * priority from the payload flag.
 */
package app.bootstrap;

import android.content.Context;

import app.encodings.SupportedEncodings;
import app.events.Encoding;
import app.events.Event;
import app.events.Priority;
import app.payload.Payload;
import app.processing.ImageProcessor;
import app.runtime.EventSender;
import app.runtime.TransportRuntime;
import o4.m_2;

public final class TransportFactory implements Transport {
        public final TransportConfig config;
        /**
         * Stays null when JSON is not among the supported encodings; in that case, mode 0 sends
         * nothing.
         */
        public m_2 jsonSender;
        public TransportFactory(Context applicationContext, TransportConfig config) {
            this.config = config;

            SupportedEncodings configs = SupportedEncodings.CONFIG;
            // The runtime is initialized with the application context before
            // TransportRuntime.get() is called on the next line.
            TransportRuntime.initialize(applicationContext);
            ImageProcessor transportFactory = TransportRuntime.get().newFactory(configs);

            if (SupportedEncodings.SUPPORTED.contains(new Encoding("json"))) {
                jsonSender = new m_2(new ComponentRegistrarLoader(0, transportFactory));
            }
            protoSender = new m_2(new ComponentRegistrarLoader(1, transportFactory));
        }
        public final m_2 protoSender;

        // Mode 0 sends through the JSON sender when available, any other mode through the proto sender.
        @Override
        public final void send(Payload payload) {
            TransportConfig transportConfig = this.config;
            int mode = transportConfig.mode;
            int select = transportConfig.mode;

            // Mode 0 with no JSON sender falls through without sending or reporting anything.
            if (mode == 0) {
                if (jsonSender != null) {
                    // The value from get() comes from ComponentRegistrarLoader's transform branch
                    // and must be an EventSender, or this cast throws.
                    EventSender jsonSender1 = (EventSender) jsonSender.get();
                    // A flag of 0 marks the event VERY_LOW, and any other flag marks it DEFAULT;
                    // both branches encode with the same mode.
                    if (payload.flag == 0) {
                        byte[] encodedPayload = payload.encode(select);
                        jsonSender1.send(new Event(encodedPayload, Priority.VERY_LOW));
                    } else {
                        byte[] encodedPayload = payload.encode(select);
                        jsonSender1.send(new Event(encodedPayload, Priority.DEFAULT));
                    }
                }
            } else {
                EventSender protoSender1 = (EventSender) this.protoSender.get();
                if (payload.flag == 0) {
                    byte[] encodedPayload = payload.encode(select);
                    protoSender1.send(new Event(encodedPayload, Priority.VERY_LOW));
                } else {
                    byte[] encodedPayload = payload.encode(select);
                    protoSender1.send(new Event(encodedPayload, Priority.DEFAULT));
                }
            }
        }
    }
