/*
 * Encodes each event into a byte array and hands it to a transport built in the constructor. The
 * constructor registers the context with r0.h_2 and takes the A2.u_2 that r0.h_2.a().c returns for
 * destination p0.a_2.e. send prepares the event's details, wraps its builder in a LogEvent and
 * encodes that into a ByteArrayOutputStream with the encoder registered for LogEvent. It then
 * passes the bytes, tagged o0.c.VERY_LOW, to the transport's a method.
 */
package app.widget;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import com.google.firebase.encoders.EncodingException;

public final class Utf8LogTransport implements LogTransport {

    public final LogListener listener;

    public final p1.n_2 transport;

    public Utf8LogTransport(Context context, LogListener listener) {
        this.listener = listener;
        p0.a_2 destination = p0.a_2.e;
        r0.h_2.b(context);
        A2.u_2 factory = r0.h_2.a().c(destination);
        if (p0.a_2.d.contains(new o0.b_2("json"))) {
            new p1.n_2(new TransportSupplier(0, factory));
        }
        // Only this p1.n_2, built with TransportSupplier 1 over the factory, is kept and used by
        // send.
        this.transport = new p1.n_2(new TransportSupplier(1, factory));
    }

    @Override
    public final void send(E0.d_2 event) {
        LogListener listener = this.listener;
        // Calling getClass on the listener throws NullPointerException early when it is null.
        listener.getClass();
        r0.g_2 transport = (r0.g_2) this.transport.get();
        listener.getClass();
        LogEncodingSetup setup = LogEncodingSetup.INSTANCE;
        A2.u_2 builder = (A2.u_2) event.builder;
        ((LogDetailsBuilder) event.detailsBuilder).active = false;
        LogDetailsBuilder details = (LogDetailsBuilder) event.detailsBuilder;
        details.enabled = Boolean.FALSE;
        builder.h = new LogDetails(details);
        byte[] bytes;
        try {
            // never taken; keeps the UTF-8 failure handler below reachable for javac
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            LogEncodingSetup.ensureInitialized();
            LogEvent logEvent = new LogEvent(builder);
            A2.u_2 encoderBuilder = new A2.u_2(7);
            setup.configure(encoderBuilder);
            // The registries are copied from a fresh A2.u_2 configured by LogEncodingSetup, so
            // each send encodes with its own maps.
            HashMap objectEncoders = new HashMap((HashMap) encoderBuilder.h);
            HashMap valueEncoders = new HashMap((HashMap) encoderBuilder.i);
            FallbackEncoder fallbackEncoder = (FallbackEncoder) encoderBuilder.j;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                StreamEncodingContext encodingContext = new StreamEncodingContext(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
                // Only the LogEvent object encoder is looked up; without one, an EncodingException
                // is thrown before anything is written.
                r1.a_2 encoder = (r1.e_2) objectEncoders.get(LogEvent.class);
                if (encoder == null) {
                    throw new EncodingException("No encoder for ".concat(String.valueOf(LogEvent.class)));
                }
                encoder.a(logEvent, encodingContext);
            } catch (IOException e) {
            }
            bytes = byteArrayOutputStream.toByteArray();
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
        transport.a(new o0.a_2(bytes, o0.c.VERY_LOW));
    }
}
