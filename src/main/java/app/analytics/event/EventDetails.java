/*
 * A protobuf-lite message that carries no fields: merging from a stream skips every field it
 * reads, and serializing writes nothing. dynamicMethod is the single entry the library calls for
 * new instances, builders, the frozen default instance and the parser. The parser is built on
 * first request from DEFAULT_INSTANCE, which the static block makes immutable when the class
 * loads.
 */
package app.analytics.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Field 17 of AnalyticsEvent: an event's details (protobuf-lite message).
 * No caller reads or sets a field of it, so it carries none: fields met while parsing are skipped.
 */
public final class EventDetails extends GeneratedMessageLite<EventDetails, EventDetails.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance. It is frozen in the static block and returned for
     * GET_DEFAULT_INSTANCE and after a merge.
     */
    public static final EventDetails DEFAULT_INSTANCE = new EventDetails();
    /**
     * Stays null until GET_PARSER is first handled. Being volatile lets the double-checked
     * creation below publish the parser safely across threads.
     */
    public static volatile Parser<EventDetails> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<EventDetails, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EventDetails.getDefaultInstance());
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<EventDetails> parser() {
        // Goes through getParserForType, which asks dynamicMethod for GET_PARSER and so creates
        // PARSER lazily.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
    }

    @Override
    public int getSerializedSize() {
        // Zero matches writeTo writing nothing, so a serialized EventDetails has no bytes.
        return 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EventDetails();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            // Loops until readTag returns 0 at the end of input, or until skipField returns false
            // on an end-group tag. No field's value is kept.
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) obj;
                try {
                    int tag;
                    do {
                        tag = in.readTag();
                    } while (tag != 0 && in.skipField(tag));
                } catch (InvalidProtocolBufferException e) {
                    // The checked parse error is wrapped because dynamicMethod declares none, and
                    // it keeps this partly merged message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O errors are converted to InvalidProtocolBufferException, keeping
                    // their message.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                // Ends at the shared return of DEFAULT_INSTANCE below.
                break;
            case GET_PARSER:
                Parser<EventDetails> parser = PARSER;
                if (parser == null) {
                    synchronized (EventDetails.class) {
                        parser = PARSER;
                        // Re-read under the class lock so only one parser is ever created.
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
