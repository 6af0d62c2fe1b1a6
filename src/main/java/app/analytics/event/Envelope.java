/*
 * Defines a protobuf-lite message that holds one optional Detail submessage as field 2. A builder
 * starts from the shared immutable default instance, copies it on the first write, and sets the
 * field through the static assignDetail helper. Parsing runs through the MERGE_FROM_STREAM branch
 * of dynamicMethod. getSerializedSize and writeTo both skip the field while detail_ is null. The
 * static block creates the default instance, which getDefaultInstance, newBuilder and the lazily
 * built parser all use.
 */
package app.analytics.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, made immutable in the static initializer; builders start from it and
     * the parser is built around it.
     */
    public static final Envelope DEFAULT_INSTANCE;
    /**
     * Null means the field is absent: getDetail then returns Detail's default instance, and
     * getSerializedSize and writeTo emit nothing for it.
     */
    public Detail detail_;
    /**
     * Created lazily under a class lock in GET_PARSER; volatile so the double-checked null test
     * sees a fully published parser.
     */
    public static volatile Parser<Envelope> PARSER;

    public Detail getDetail() {
        Detail detail = this.detail_;
        return detail == null ? Detail.getDefaultInstance() : detail;
    }

    /**
     * Single dispatch point the protobuf-lite runtime calls to create, merge, parse and look up
     * the parser; arg1 and arg2 mean different things in each branch.
     */
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg1,
            Object arg2) {

        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope();

            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;

            case NEW_BUILDER:
                return new EnvelopeBuilder();

            case VISIT:
                Visitor v = (Visitor) arg1;
                Envelope other = (Envelope) arg2;
                // Copies or merges the other message's detail, as the visitor passed in decides.
                this.detail_ = v.visitMessage(this.detail_, other.detail_);
                MergeFromVisitor mv = MergeFromVisitor.INSTANCE;
                return this;

            case MERGE_FROM_STREAM:
                CodedInputStream in = (CodedInputStream) arg1;
                ExtensionRegistryLite ext = (ExtensionRegistryLite) arg2;
                boolean done = false;

                // Reads tags until end of input (tag 0) or until skipField reports a tag that ends
                // the message.
                while (!done) {
                    int tag;
                    try {
                        tag = in.readTag();

                        if (tag == 0) {
                            done = true;
                            continue;
                        }

                        // 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2.
                        if (tag == 18) {
                            // A repeated occurrence is merged into the detail read before.
                            Detail.DetailBuilder detailBuilder = null;
                            // The builder is taken before the new value overwrites detail_, so the
                            // earlier value is still there to merge into.
                            if (this.detail_ != null) {
                                detailBuilder = this.detail_.toBuilder();
                            }
                            this.detail_ = in.readMessage(Detail.parser(), ext);
                            if (detailBuilder != null) {
                                detailBuilder.mergeFrom(this.detail_);
                                this.detail_ = detailBuilder.buildPartial();
                            }
                            continue;
                        }

                        // Unknown fields are skipped; a false return ends the loop.
                        if (in.skipField(tag)) {
                            continue;
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows unchecked, attaching this partly filled message so the caller
                        // can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are wrapped as InvalidProtocolBufferException, so
                        // callers see one error type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;

            case GET_DEFAULT_INSTANCE:
                // Breaks out to the return of DEFAULT_INSTANCE after the switch.
                break;

            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Envelope.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;

            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM finishes and for GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    public static EnvelopeBuilder newBuilder() {
        // toBuilder copies nothing until the first setter calls copyOnWrite.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class EnvelopeBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder>
            implements MessageLiteOrBuilder {
        public EnvelopeBuilder() {
            super(Envelope.getDefaultInstance());
        }

        public EnvelopeBuilder setDetail(Detail detail) {
            // Gives the builder its own instance before the change, so the shared default or an
            // already built message is not modified.
            this.copyOnWrite();
            Envelope.assignDetail(this.instance, detail);
            return this;
        }
    }

    public static void assignDetail(Envelope e, Detail detail) {
        e.setDetail(detail);
    }

    public final void setDetail(Detail detail) {
        if (detail == null) {
            // throw null raises NullPointerException, so a null detail is rejected and the field
            // keeps its old value.
            throw null;
        }
        this.detail_ = detail;
    }

    static {
        // Created and frozen once at class load; each accessor below returns this same object.
        Envelope holder = new Envelope();
        DEFAULT_INSTANCE = holder;
        holder.makeImmutable();
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same object as getDefaultInstance; TraceRecord returns it when its own detail is unset.
     */
    public static Envelope getDefaultHolder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Envelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
        // -1 means no size has been cached yet; once computed, the value is reused.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }

        int size = 0;
        if (this.detail_ != null) {
            // The size counts the field-2 tag and length prefix as well as the nested bytes.
            size += CodedOutputStream.computeMessageSize(2, getDetail());
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (this.detail_ != null) {
            // Field number and condition match getSerializedSize, so the cached size fits the
            // bytes written.
            out.writeMessage(2, getDetail());
        }
    }
}
