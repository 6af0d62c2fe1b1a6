/*
 * Holds one analytics event as a protocol buffers lite message with string, numeric, enum,
 * nested-message and string-map fields. Its Builder makes a private copy on write and then calls
 * the message's setter of the same name. writeTo and getSerializedSize walk the same seventeen
 * field numbers in the same order, and each skips any field still at its default (empty string,
 * zero, VISIT or a null message), so the two must change together. dynamicMethod is the single
 * dispatch point through which the runtime creates instances, freezes the attribute map, merges
 * events, parses a stream and hands out the shared parser.
 */
package app.analytics.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Besides the runtime hooks, the class exposes public fields and setters, which the Builder uses
 * to write straight into the instance it has copied.
 */
public final class AnalyticsEvent extends GeneratedMessageLite<AnalyticsEvent, AnalyticsEvent.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty event, frozen by the static block below, so builders copy it before any setter
     * writes to it.
     */
    public static final AnalyticsEvent DEFAULT_INSTANCE = new AnalyticsEvent();
    /**
     * Created lazily in GET_PARSER; volatile makes the parser published by one thread visible to
     * the others.
     */
    public static volatile Parser<AnalyticsEvent> PARSER = null;
    public double amount_;
    /**
     * Only touched when merging with MergeFromVisitor, where the other event's bits are OR-ed in.
     */
    public int bitField0_;
    /**
     * Starts as the shared empty map; internalGetMutableAttributes and the stream parser swap in a
     * mutable copy before the first put.
     */
    public MapFieldLite<String, String> attributes_ = MapFieldLite.emptyMapField();
    public String category_ = "";
    /**
     * Null means unset: getContext then returns EventContext's default instance and writeTo skips
     * field 12.
     */
    public EventContext context_;
    public EventDetails details_;
    public String label_ = "";
    public String locale_ = "";
    public String name_ = "";
    public String pageTitle_ = "";
    public String referrer_ = "";
    public String region_ = "";
    public long sessionTime_;
    public int sequence_;
    public long timestamp_;
    /**
     * Kept as the raw wire number rather than the enum, so a number read from a stream that
     * matches no EventType is stored and written back unchanged.
     */
    public int type_;
    public String userAgent_ = "";
    public String appVersion_ = "";

    /**
     * Wire numbers for the event kind; VISIT is 0, which is the default that writeTo and
     * getSerializedSize leave out.
     */
    public enum EventType implements Internal.EnumLite {
        VISIT(0),
        CUSTOM_EVENT(1),
        PAGE(2),
        VISIT_CLOSE(3),
        UNRECOGNIZED(-1);
        
        public final int value;

        private EventType(int i) {
            this.value = i;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Each setter calls copyOnWrite first, so edits land in a private copy rather than the frozen
     * default instance, then returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AnalyticsEvent, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(AnalyticsEvent.getDefaultInstance());
        }

        public Builder setName(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setName(str);
            return this;
        }

        public Builder setCategory(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setCategory(str);
            return this;
        }

        public Builder setLabel(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setLabel(str);
            return this;
        }

        public Builder setPageTitle(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setPageTitle(str);
            return this;
        }

        public Builder setTimestamp(long j) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setTimestamp(j);
            return this;
        }

        public Builder setSequence(int i) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setSequence(i);
            return this;
        }

        public Builder setReferrer(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setReferrer(str);
            return this;
        }

        public Builder setAppVersion(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setAppVersion(str);
            return this;
        }

        public Builder setType(EventType eventType) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setType(eventType);
            return this;
        }

        public Builder setLocale(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setLocale(str);
            return this;
        }

        public Builder setContext(EventContext eventContext) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setContext(eventContext);
            return this;
        }

        /**
         * Key and value are null-checked before copyOnWrite, so a null argument throws
         * NullPointerException without copying anything; putting a key that is already present
         * replaces its value.
         */
        public Builder putAttributes(String str, String str2) {
            str.getClass();
            str2.getClass();
            copyOnWrite();
            ((AnalyticsEvent) this.instance).getMutableAttributesMap().put(str, str2);
            return this;
        }

        public Builder setSessionTime(long j) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setSessionTime(j);
            return this;
        }

        public Builder setUserAgent(String str) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setUserAgent(str);
            return this;
        }

        public Builder setDetails(EventDetails eventDetails) {
            copyOnWrite();
            ((AnalyticsEvent) this.instance).setDetails(eventDetails);
            return this;
        }
    }

    /**
     * Template entry with string key and string value, both defaulting to empty, used to encode
     * each attribute as a field-13 entry and to parse one back; the nested holder is initialised
     * only on first use.
     */
    public static final class AttributesDefaultEntryHolder {
        public static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    static {
        // Freezes the default instance's attribute map through MAKE_IMMUTABLE so the shared
        // template cannot be edited in place.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The builder starts out pointing at the frozen default instance; its first setter call makes
     * the copy.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<AnalyticsEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AnalyticsEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getName() {
        return this.name_;
    }

    public final void setName(String str) {
        if (str != null) {
            this.name_ = str;
            return;
        }
        // throw null raises NullPointerException, so a null name leaves name_ unchanged.
        throw null;
    }

    public String getCategory() {
        return this.category_;
    }

    public String getLabel() {
        return this.label_;
    }

    public String getPageTitle() {
        return this.pageTitle_;
    }

    public String getReferrer() {
        return this.referrer_;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public String getLocale() {
        return this.locale_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.name_.isEmpty()) {
            codedOutputStream.writeString(1, getName());
        }
        if (!this.category_.isEmpty()) {
            codedOutputStream.writeString(2, getCategory());
        }
        if (!this.label_.isEmpty()) {
            codedOutputStream.writeString(3, getLabel());
        }
        if (!this.pageTitle_.isEmpty()) {
            codedOutputStream.writeString(4, getPageTitle());
        }
        long j = this.timestamp_;
        if (j != 0) {
            codedOutputStream.writeInt64(5, j);
        }
        int i = this.sequence_;
        if (i != 0) {
            codedOutputStream.writeInt32(6, i);
        }
        if (!this.referrer_.isEmpty()) {
            codedOutputStream.writeString(7, getReferrer());
        }
        if (!this.appVersion_.isEmpty()) {
            codedOutputStream.writeString(8, getAppVersion());
        }
        // type_ is compared by number, so any nonzero value, known or not, is written.
        if (this.type_ != EventType.VISIT.getNumber()) {
            codedOutputStream.writeEnum(9, this.type_);
        }
        if (!this.locale_.isEmpty()) {
            codedOutputStream.writeString(10, getLocale());
        }
        if (!this.region_.isEmpty()) {
            codedOutputStream.writeString(11, getRegion());
        }
        if (this.context_ != null) {
            codedOutputStream.writeMessage(12, getContext());
        }
        // Each map entry becomes its own length-delimited field 13, with the key as field 1 and
        // the value as field 2, in the map's iteration order.
        for (Map.Entry<String, String> entry : internalGetAttributes().entrySet()) {
            AttributesDefaultEntryHolder.defaultEntry.serializeTo(codedOutputStream, 13, entry.getKey(), entry.getValue());
        }
        j = this.sessionTime_;
        if (j != 0) {
            codedOutputStream.writeInt64(14, j);
        }
        double d = this.amount_;
        // The == comparison treats -0.0 as equal to 0.0, so a negative zero amount is not written
        // either.
        if (d != 0.0d) {
            codedOutputStream.writeDouble(15, d);
        }
        if (!this.userAgent_.isEmpty()) {
            codedOutputStream.writeString(16, getUserAgent());
        }
        if (this.details_ != null) {
            codedOutputStream.writeMessage(17, getDetails());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation; later calls return the cached
        // total, so the message must not change after its size has been taken.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (!this.name_.isEmpty()) {
            // i is still 0 here, so adding 0 changes nothing. Example: name "click" costs 1 tag
            // byte, 1 length byte and 5 bytes of text, 7 in all.
            i = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        if (!this.category_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(2, getCategory());
        }
        if (!this.label_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(3, getLabel());
        }
        if (!this.pageTitle_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(4, getPageTitle());
        }
        long j = this.timestamp_;
        if (j != 0) {
            // Int64 values are varints: a timestamp of 1 adds 2 bytes (tag plus value), while any
            // negative value takes 10 bytes plus the tag.
            i += CodedOutputStream.computeInt64Size(5, j);
        }
        int i2 = this.sequence_;
        if (i2 != 0) {
            i += CodedOutputStream.computeInt32Size(6, i2);
        }
        if (!this.referrer_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(7, getReferrer());
        }
        if (!this.appVersion_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(8, getAppVersion());
        }
        if (this.type_ != EventType.VISIT.getNumber()) {
            i += CodedOutputStream.computeEnumSize(9, this.type_);
        }
        if (!this.locale_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(10, getLocale());
        }
        if (!this.region_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(11, getRegion());
        }
        if (this.context_ != null) {
            i += CodedOutputStream.computeMessageSize(12, getContext());
        }
        for (Map.Entry<String, String> entry : internalGetAttributes().entrySet()) {
            // For key "a" and value "b", the entry body is 3 bytes for each (tag, length, one
            // character), 6 in all, plus 1 tag byte and 1 length byte, giving 8.
            i += AttributesDefaultEntryHolder.defaultEntry.computeMessageSize(13, entry.getKey(), entry.getValue());
        }
        j = this.sessionTime_;
        if (j != 0) {
            i += CodedOutputStream.computeInt64Size(14, j);
        }
        double d = this.amount_;
        if (d != 0.0d) {
            // A double is always 8 fixed bytes plus the 1-byte tag, so a nonzero amount adds 9.
            i += CodedOutputStream.computeDoubleSize(15, d);
        }
        if (!this.userAgent_.isEmpty()) {
            // Field 16 needs a two-byte tag (16<<3|2 = 130 is above 127), so userAgent "x" adds 2
            // + 1 + 1 = 4 bytes.
            i += CodedOutputStream.computeStringSize(16, getUserAgent());
        }
        if (this.details_ != null) {
            i += CodedOutputStream.computeMessageSize(17, getDetails());
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    public String getRegion() {
        return this.region_;
    }

    /**
     * Falls back to EventContext's default instance when context_ is null, so this getter cannot
     * tell an unset context from an empty one; check context_ directly for that.
     */
    public EventContext getContext() {
        EventContext eventContext = this.context_;
        return eventContext == null ? EventContext.getDefaultInstance() : eventContext;
    }

    public final MapFieldLite<String, String> internalGetAttributes() {
        return this.attributes_;
    }

    public int getAttributesCount() {
        return internalGetAttributes().size();
    }

    /**
     * Read-only view of the current map object; if attributes_ is later replaced by a mutable
     * copy, this view keeps showing the old map.
     */
    public Map<String, String> getAttributesMap() {
        return Collections.unmodifiableMap(internalGetAttributes());
    }

    public String getUserAgent() {
        return this.userAgent_;
    }

    public EventDetails getDetails() {
        EventDetails eventDetails = this.details_;
        return eventDetails == null ? EventDetails.getDefaultInstance() : eventDetails;
    }

    public final void setCategory(String str) {
        str.getClass();
        this.category_ = str;
    }

    public final void setLabel(String str) {
        str.getClass();
        this.label_ = str;
    }

    public final void setPageTitle(String str) {
        str.getClass();
        this.pageTitle_ = str;
    }

    public final void setTimestamp(long j) {
        this.timestamp_ = j;
    }

    public final void setSequence(int i) {
        this.sequence_ = i;
    }

    public final void setReferrer(String str) {
        str.getClass();
        this.referrer_ = str;
    }

    public final void setAppVersion(String str) {
        str.getClass();
        this.appVersion_ = str;
    }

    /**
     * Stores the enum's number; a null eventType throws NullPointerException from getNumber.
     */
    public final void setType(EventType eventType) {
        this.type_ = eventType.getNumber();
    }

    public final void setLocale(String str) {
        str.getClass();
        this.locale_ = str;
    }

    public final void setContext(EventContext eventContext) {
        eventContext.getClass();
        this.context_ = eventContext;
    }

    public final Map<String, String> getMutableAttributesMap() {
        return internalGetMutableAttributes();
    }

    /**
     * Copies only when the map is frozen, so several puts into one builder copy it once.
     */
    public final MapFieldLite<String, String> internalGetMutableAttributes() {
        if (!this.attributes_.isMutable()) {
            this.attributes_ = this.attributes_.mutableCopy();
        }
        return this.attributes_;
    }

    public final void setSessionTime(long j) {
        this.sessionTime_ = j;
    }

    public final void setUserAgent(String str) {
        str.getClass();
        this.userAgent_ = str;
    }

    public final void setDetails(EventDetails eventDetails) {
        eventDetails.getClass();
        this.details_ = eventDetails;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AnalyticsEvent();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the map needs freezing here; the other fields hold strings, primitives or
                // message references.
                this.attributes_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                AnalyticsEvent other = (AnalyticsEvent) obj2;
                // Each field is passed with flags saying whether it is set (non-empty or nonzero)
                // on this side and on the other; a merge takes other's value when other's is set
                // and keeps this one otherwise.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.pageTitle_ = visitor.visitString(!this.pageTitle_.isEmpty(), this.pageTitle_, !other.pageTitle_.isEmpty(), other.pageTitle_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
                this.sequence_ = visitor.visitInt(this.sequence_ != 0, this.sequence_, other.sequence_ != 0, other.sequence_);
                this.referrer_ = visitor.visitString(!this.referrer_.isEmpty(), this.referrer_, !other.referrer_.isEmpty(), other.referrer_);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                // 0 counts as unset, and 0 is VISIT, so merging in a VISIT event leaves an already
                // set type in place.
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.locale_ = visitor.visitString(!this.locale_.isEmpty(), this.locale_, !other.locale_.isEmpty(), other.locale_);
                this.region_ = visitor.visitString(!this.region_.isEmpty(), this.region_, !other.region_.isEmpty(), other.region_);
                // When both sides hold a nested message, a merge combines them instead of
                // replacing this one.
                this.context_ = visitor.visitMessage(this.context_, other.context_);
                // A merge puts other's entries into this map, and other wins on equal keys.
                this.attributes_ = visitor.visitMap(this.attributes_, other.internalGetAttributes());
                this.sessionTime_ = visitor.visitLong(this.sessionTime_ != 0L, this.sessionTime_, other.sessionTime_ != 0L, other.sessionTime_);
                this.amount_ = visitor.visitDouble(this.amount_ != 0.0d, this.amount_, other.amount_ != 0.0d, other.amount_);
                this.userAgent_ = visitor.visitString(!this.userAgent_.isEmpty(), this.userAgent_, !other.userAgent_.isEmpty(), other.userAgent_);
                this.details_ = visitor.visitMessage(this.details_, other.details_);
                // Presence bits are OR-ed only for a real merge; other visitors leave bitField0_
                // as it is.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads until the end of input or a tag that cannot be skipped.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number << 3 | wire type, so 10 is field 1 with wire type
                        // 2 (length-delimited), and 0 marks the end of input.
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.name_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 18:
                                this.category_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 26:
                                this.label_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 34:
                                this.pageTitle_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 40:
                                this.timestamp_ = codedInputStream.readInt64();
                                break;
                            case 48:
                                this.sequence_ = codedInputStream.readInt32();
                                break;
                            case 58:
                                this.referrer_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 66:
                                this.appVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 72:
                                this.type_ = codedInputStream.readEnum();
                                break;
                            case 82:
                                this.locale_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 90:
                                this.region_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // If field 12 occurs more than once, the new context is merged into
                            // the earlier one by rebuilding it from the old value plus the new
                            // one, not by replacing it.
                            case 98: {
                                EventContext.Builder subBuilder = null;
                                if (this.context_ != null) {
                                    subBuilder = this.context_.toBuilder();
                                }
                                this.context_ = codedInputStream.readMessage(EventContext.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.context_);
                                    this.context_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 106:
                                // The map may still be the shared frozen empty map, so it is
                                // copied before the first entry is added.
                                if (!this.attributes_.isMutable()) {
                                    this.attributes_ = this.attributes_.mutableCopy();
                                }
                                AttributesDefaultEntryHolder.defaultEntry.parseInto(this.attributes_, codedInputStream, extensionRegistryLite);
                                break;
                            case 112:
                                this.sessionTime_ = codedInputStream.readInt64();
                                break;
                            // 121 = 15<<3 | 1, the fixed 64-bit wire type that doubles use.
                            case 121:
                                this.amount_ = codedInputStream.readDouble();
                                break;
                            // 130 and 138 are two-byte varint tags, because fields 16 and 17
                            // shifted left by 3 exceed 127.
                            case 130:
                                this.userAgent_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 138: {
                                EventDetails.Builder subBuilder = null;
                                if (this.details_ != null) {
                                    subBuilder = this.details_.toBuilder();
                                }
                                this.details_ = codedInputStream.readMessage(EventDetails.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.details_);
                                    this.details_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            default:
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!codedInputStream.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error is wrapped in a RuntimeException, and the partly filled
                        // message is attached so that fields read before the failure can still be
                        // inspected.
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
                Parser<AnalyticsEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (AnalyticsEvent.class) {
                        // PARSER is read again inside the lock so that two racing threads end up
                        // sharing one parser.
                        parser = PARSER;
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
        // Reached by GET_DEFAULT_INSTANCE and after parsing; the parsed fields live in this
        // instance, not in the returned value.
        return DEFAULT_INSTANCE;
    }
}
