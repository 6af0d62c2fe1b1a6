/*
 * Holds an ordered list of AnalyticsEvent messages as repeated field 1 of a protocol buffers lite
 * message, built through a Builder whose addEvents makes a private copy and then appends. writeTo
 * and getSerializedSize walk the list in the same order. dynamicMethod handles creation, freezing,
 * merging, stream parsing and the lazily created shared parser. The frozen DEFAULT_INSTANCE is the
 * empty batch every builder starts from.
 */
package app.analytics.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.Builder> implements MessageLiteOrBuilder {
    public static final EventBatch DEFAULT_INSTANCE = new EventBatch();
    public static volatile Parser<EventBatch> PARSER;
    /**
     * Starts as the shared empty list; ensureEventsIsMutable or the stream parser swaps in a
     * modifiable copy before the first add.
     */
    public Internal.ProtobufList<AnalyticsEvent> events_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<EventBatch, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EventBatch.getDefaultInstance());
        }

        /**
         * Appends in call order; adding the same event twice stores it twice.
         */
        public Builder addEvents(AnalyticsEvent analyticsEvent) {
            copyOnWrite();
            ((EventBatch) this.instance).addEvents(analyticsEvent);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void addEvents(AnalyticsEvent analyticsEvent) {
        // A null event throws NullPointerException here, before the list is copied.
        analyticsEvent.getClass();
        ensureEventsIsMutable();
        this.events_.add(analyticsEvent);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Each event is written as its own length-delimited field 1, so an empty batch writes
        // nothing.
        for (int i = 0; i < this.events_.size(); i++) {
            codedOutputStream.writeMessage(1, this.events_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.events_.size(); i3++) {
            // Example: an event of 7 bytes adds 1 tag byte, 1 length byte and 7, giving 9.
            i2 += CodedOutputStream.computeMessageSize(1, this.events_.get(i3));
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public final void ensureEventsIsMutable() {
        if (!this.events_.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EventBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list itself; the events it holds are left as they are.
                this.events_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                EventBatch other = (EventBatch) obj2;
                // A merge appends other's events after this batch's own events.
                this.events_ = visitor.visitList(this.events_, other.events_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads until the end of input or a tag that cannot be skipped.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        // Tag 10 is field 1, length-delimited; tag 0 (end of input) and a tag that
                        // cannot be skipped both fall through to done = true.
                        if (tag != 0) {
                            if (tag == 10) {
                                if (!this.events_.isModifiable()) {
                                    this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
                                }
                                this.events_.add(codedInputStream.readMessage(AnalyticsEvent.parser(), extensionRegistryLite));
                                continue;
                            }
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read batch, holding the events parsed so far, is attached to
                        // the wrapped error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                Parser<EventBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (EventBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                // Created once with double-checked locking on EventBatch.class and shared by all
                // callers afterwards.
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
