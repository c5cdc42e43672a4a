/*
 * Defines an immutable Wire protocol-buffer message with sixteen required fields, together with
 * its binary adapter and a mutable builder; four fields are strings, eleven are unsigned 32-bit
 * integers and one is an unsigned 64-bit value. Decoding goes from a ProtoReader through the
 * adapter's decode, which calls one Builder setter per tag and then build(). build() rejects the
 * message unless every field is set. Encoding goes the other way: it writes tags 1 to 16 in order,
 * then any unknown fields kept from decoding. newBuilder() copies a message back into a builder so
 * that a changed copy can be built. A field change must be made in the constructor, builder,
 * equals, hashCode, toString, encodedSize, encode and decode together.
 */
package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable value type. equals and hashCode dereference every field, so each field must be
 * non-null. build() enforces that, while the public constructors store whatever they are given.
 */
public final class Frequent_auth_detection_result_req extends Message<Frequent_auth_detection_result_req, Frequent_auth_detection_result_req.Builder> {
    /**
     * Every instance passes this one shared adapter to the superclass, and Wire uses it to encode,
     * decode and redact this type.
     */
    public static final ProtoAdapter<Frequent_auth_detection_result_req> ADAPTER = new ProtoAdapter_Frequent_auth_detection_result_req();
    /**
     * These constants hold the zero value of each field's type. The decode path in this file never
     * falls back to them, so a field absent from the input makes build() throw instead of taking
     * its default.
     */
    public static final String DEFAULT_EXTM_PLMN = "";
    public static final Integer DEFAULT_RAT = 0;
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_IMEI = "";
    public static final String DEFAULT_IMSI = "";
    public static final String DEFAULT_PLMN = "";
    public static final Integer DEFAULT_CELLID = 0;
    public static final Integer DEFAULT_CELLID_OLD = 0;
    public static final Integer DEFAULT_TAC = 0;
    public static final Integer DEFAULT_TAC_OLD = 0;
    public static final Integer DEFAULT_SR_COUNT = 0;
    public static final Integer DEFAULT_TAU_COUNT = 0;
    public static final Long DEFAULT_APDU_TIME = 0L;
    public static final Integer DEFAULT_EXTM_RAT = 0;
    public static final Integer DEFAULT_EXTM_LAC = 0;
    public static final Integer DEFAULT_EXTM_CELLID = 0;
    /**
     * Fixed serialization version used by Java serialization of the message.
     */
    private static final long serialVersionUID = 0;

    /**
     * Declared first but carries tag 13. The byte order on the wire comes from the tag numbers
     * used in encode, not from the order of declarations here.
     */
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String extm_plmn;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String imei;

    /**
     * Tag 1 is the first field written by encode and the first shown by toString.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String imsi;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String plmn;

    /**
     * UINT32 fields are written as varints, so small values take fewer bytes. The Java type is a
     * signed Integer even though the wire type is unsigned.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer rat;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer type;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer cellid;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer cellid_old;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer tac;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer tac_old;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer sr_count;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer tau_count;

    /**
     * The only 64-bit field. UINT64 maps to Long, and encode and decode both use the UINT64
     * adapter for tag 12, so changing one side alone would misread this field.
     */
    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED
    )
    public final Long apdu_time;

    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer extm_rat;

    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer extm_lac;

    /**
     * Highest tag in use. A new field needs an unused tag number plus its own entries in
     * encodedSize, encode, decode and build().
     */
    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer extm_cellid;

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public Frequent_auth_detection_result_req(String imsi, String imei, String plmn, Integer rat, Integer type, Integer cellid, Integer cellid_old, Integer tac, Integer tac_old, Integer sr_count, Integer tau_count, Long apdu_time, String extm_plmn, Integer extm_rat, Integer extm_lac, Integer extm_cellid) {
        this(imsi, imei, plmn, rat, type, cellid, cellid_old, tac, tac_old, sr_count, tau_count, apdu_time, extm_plmn, extm_rat, extm_lac, extm_cellid, ByteString.EMPTY);
    }

    /**
     * Full constructor, reached from build() and so from decode. It does no null checks and relies
     * on build() for the required-field rule. The unknown bytes go to the superclass, which
     * returns them from unknownFields().
     */
    public Frequent_auth_detection_result_req(String imsi, String imei, String plmn, Integer rat, Integer type, Integer cellid, Integer cellid_old, Integer tac, Integer tac_old, Integer sr_count, Integer tau_count, Long apdu_time, String extm_plmn, Integer extm_rat, Integer extm_lac, Integer extm_cellid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.imsi = imsi;
        this.imei = imei;
        this.plmn = plmn;
        this.rat = rat;
        this.type = type;
        this.cellid = cellid;
        this.cellid_old = cellid_old;
        this.tac = tac;
        this.tac_old = tac_old;
        this.sr_count = sr_count;
        this.tau_count = tau_count;
        this.apdu_time = apdu_time;
        this.extm_plmn = extm_plmn;
        this.extm_rat = extm_rat;
        this.extm_lac = extm_lac;
        this.extm_cellid = extm_cellid;
    }

    @Override
    public Frequent_auth_detection_result_req.Builder newBuilder() {
        // Copies every field into a fresh builder, so calling build() on an unmodified result
        // gives a message equal to this one.
        Frequent_auth_detection_result_req.Builder builder = new Frequent_auth_detection_result_req.Builder();
        builder.imsi = this.imsi;
        builder.imei = this.imei;
        builder.plmn = this.plmn;
        builder.rat = this.rat;
        builder.type = this.type;
        builder.cellid = this.cellid;
        builder.cellid_old = this.cellid_old;
        builder.tac = this.tac;
        builder.tac_old = this.tac_old;
        builder.sr_count = this.sr_count;
        builder.tau_count = this.tau_count;
        builder.apdu_time = this.apdu_time;
        builder.extm_plmn = this.extm_plmn;
        builder.extm_rat = this.extm_rat;
        builder.extm_lac = this.extm_lac;
        builder.extm_cellid = this.extm_cellid;
        // Unknown bytes are copied too, so a rebuilt message still re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first, so two messages with identical known fields but different
     * unknown bytes are unequal. Each known field is then compared with equals on this side, which
     * assumes it is non-null.
     */
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof Frequent_auth_detection_result_req)) {
            return false;
        } else {
            Frequent_auth_detection_result_req o = (Frequent_auth_detection_result_req)other;
            return this.unknownFields().equals(o.unknownFields()) && this.imsi.equals(o.imsi) && this.imei.equals(o.imei) && this.plmn.equals(o.plmn) && this.rat.equals(o.rat) && this.type.equals(o.type) && this.cellid.equals(o.cellid) && this.cellid_old.equals(o.cellid_old) && this.tac.equals(o.tac) && this.tac_old.equals(o.tac_old) && this.sr_count.equals(o.sr_count) && this.tau_count.equals(o.tau_count) && this.apdu_time.equals(o.apdu_time) && this.extm_plmn.equals(o.extm_plmn) && this.extm_rat.equals(o.extm_rat) && this.extm_lac.equals(o.extm_lac) && this.extm_cellid.equals(o.extm_cellid);
        }
    }

    public int hashCode() {
        // The hashCode field is a cache inherited from Message, where 0 means not yet computed. A
        // message whose hash comes out as exactly 0 therefore recomputes it on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, in tag
            // order. For example, a running value of 2 and an imsi hash of 5 give 2*37+5 = 79. The
            // fields hashed here must match those compared in equals.
            result = result * 37 + this.imsi.hashCode();
            result = result * 37 + this.imei.hashCode();
            result = result * 37 + this.plmn.hashCode();
            result = result * 37 + this.rat.hashCode();
            result = result * 37 + this.type.hashCode();
            result = result * 37 + this.cellid.hashCode();
            result = result * 37 + this.cellid_old.hashCode();
            result = result * 37 + this.tac.hashCode();
            result = result * 37 + this.tac_old.hashCode();
            result = result * 37 + this.sr_count.hashCode();
            result = result * 37 + this.tau_count.hashCode();
            result = result * 37 + this.apdu_time.hashCode();
            result = result * 37 + this.extm_plmn.hashCode();
            result = result * 37 + this.extm_rat.hashCode();
            result = result * 37 + this.extm_lac.hashCode();
            result = result * 37 + this.extm_cellid.hashCode();
            // Cached so that later calls return at once without touching the fields.
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Every field is appended with a leading ", ", and the first two characters are swapped
        // out at the end.
        StringBuilder builder = new StringBuilder();
        builder.append(", imsi=");
        builder.append(this.imsi);
        builder.append(", imei=");
        builder.append(this.imei);
        builder.append(", plmn=");
        builder.append(this.plmn);
        builder.append(", rat=");
        builder.append(this.rat);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", cellid=");
        builder.append(this.cellid);
        builder.append(", cellid_old=");
        builder.append(this.cellid_old);
        builder.append(", tac=");
        builder.append(this.tac);
        builder.append(", tac_old=");
        builder.append(this.tac_old);
        builder.append(", sr_count=");
        builder.append(this.sr_count);
        builder.append(", tau_count=");
        builder.append(this.tau_count);
        builder.append(", apdu_time=");
        builder.append(this.apdu_time);
        builder.append(", extm_plmn=");
        builder.append(this.extm_plmn);
        builder.append(", extm_rat=");
        builder.append(this.extm_rat);
        builder.append(", extm_lac=");
        builder.append(this.extm_lac);
        builder.append(", extm_cellid=");
        builder.append(this.extm_cellid);
        // replace(0, 2, ...) turns ", imsi=A, imei=B" into
        // "Frequent_auth_detection_result_req{imsi=A, imei=B" before the closing brace is added.
        // If the first append lost its ", ", this call would cut two letters from the imsi label
        // instead.
        return builder.replace(0, 2, "Frequent_auth_detection_result_req{").append('}').toString();
    }

    /**
     * Binary codec for the message. It uses LENGTH_DELIMITED because a message nested in another
     * is written as a length-prefixed run of bytes.
     */
    private static final class ProtoAdapter_Frequent_auth_detection_result_req extends ProtoAdapter<Frequent_auth_detection_result_req> {
        ProtoAdapter_Frequent_auth_detection_result_req() {
            super(FieldEncoding.LENGTH_DELIMITED, Frequent_auth_detection_result_req.class);
        }

        /**
         * Sums the tagged size of each field plus the raw unknown bytes. It must stay in step with
         * encode, because this size is used to write length prefixes, and a mismatch corrupts the
         * surrounding stream.
         */
        public int encodedSize(Frequent_auth_detection_result_req value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.imsi) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imei) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.plmn) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.rat) + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.type) + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.cellid) + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.cellid_old) + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.tac) + ProtoAdapter.UINT32.encodedSizeWithTag(9, value.tac_old) + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.sr_count) + ProtoAdapter.UINT32.encodedSizeWithTag(11, value.tau_count) + ProtoAdapter.UINT64.encodedSizeWithTag(12, value.apdu_time) + ProtoAdapter.STRING.encodedSizeWithTag(13, value.extm_plmn) + ProtoAdapter.UINT32.encodedSizeWithTag(14, value.extm_rat) + ProtoAdapter.UINT32.encodedSizeWithTag(15, value.extm_lac) + ProtoAdapter.UINT32.encodedSizeWithTag(16, value.extm_cellid) + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 16 in ascending order. The unknown bytes come last, so fields kept from
         * decode are re-emitted after the known ones wherever they first appeared.
         */
        public void encode(ProtoWriter writer, Frequent_auth_detection_result_req value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imsi);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imei);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.plmn);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.rat);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.type);
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.cellid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.cellid_old);
            ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.tac);
            ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.tac_old);
            ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.sr_count);
            ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.tau_count);
            ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.apdu_time);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.extm_plmn);
            ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.extm_rat);
            ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.extm_lac);
            ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.extm_cellid);
            // Unknown bytes are written exactly as they were collected, without re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        public Frequent_auth_detection_result_req decode(ProtoReader reader) throws IOException {
            Frequent_auth_detection_result_req.Builder builder = new Frequent_auth_detection_result_req.Builder();
            // beginMessage returns a token that endMessage needs in order to close this message's
            // scope. nextTag yields -1 once this message's bytes are used up.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    // build() runs only after the scope is closed. A message missing any of the
                    // sixteen tags therefore throws there rather than returning partial data.
                    reader.endMessage(token);
                    return builder.build();
                }

                // A repeated tag calls its setter again, and the later value replaces the earlier
                // one.
                switch(tag) {
                    case 1:
                        builder.imsi(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.imei(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.plmn(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.rat(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.cellid(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.cellid_old(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 8:
                        builder.tac(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        builder.tac_old(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 10:
                        builder.sr_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 11:
                        builder.tau_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 12:
                        builder.apdu_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 13:
                        builder.extm_plmn(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.extm_rat(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 15:
                        builder.extm_lac(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 16:
                        builder.extm_cellid(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding,
                        // so their bytes are consumed and the loop stays aligned on the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // The tag, encoding and value are kept on the builder, so the field
                        // survives a decode-then-encode round trip.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Keeps every known field, since no field annotation marks one for redaction, and drops
         * only the unknown bytes.
         */
        public Frequent_auth_detection_result_req redact(Frequent_auth_detection_result_req value) {
            Frequent_auth_detection_result_req.Builder builder = value.newBuilder();
            // Without this call the unknown fields copied by newBuilder() would carry through into
            // the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder with public fields and no synchronization. The setters do no checking, so the
     * required-field rule applies only when build() runs.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Frequent_auth_detection_result_req, Frequent_auth_detection_result_req.Builder> {
        public String extm_plmn;
        public String imei;
        public String imsi;
        public String plmn;
        public Integer rat;
        public Integer type;
        public Integer cellid;
        public Integer cellid_old;
        public Integer tac;
        public Integer tac_old;
        public Integer sr_count;
        public Integer tau_count;
        public Long apdu_time;
        public Integer extm_rat;
        public Integer extm_lac;
        public Integer extm_cellid;

        public Builder() {
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained.
         */
        public Frequent_auth_detection_result_req.Builder imsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder plmn(String plmn) {
            this.plmn = plmn;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder rat(Integer rat) {
            this.rat = rat;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder cellid(Integer cellid) {
            this.cellid = cellid;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder cellid_old(Integer cellid_old) {
            this.cellid_old = cellid_old;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder tac(Integer tac) {
            this.tac = tac;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder tac_old(Integer tac_old) {
            this.tac_old = tac_old;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder sr_count(Integer sr_count) {
            this.sr_count = sr_count;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder tau_count(Integer tau_count) {
            this.tau_count = tau_count;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder apdu_time(Long apdu_time) {
            this.apdu_time = apdu_time;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder extm_plmn(String extm_plmn) {
            this.extm_plmn = extm_plmn;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder extm_rat(Integer extm_rat) {
            this.extm_rat = extm_rat;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder extm_lac(Integer extm_lac) {
            this.extm_lac = extm_lac;
            return this;
        }

        public Frequent_auth_detection_result_req.Builder extm_cellid(Integer extm_cellid) {
            this.extm_cellid = extm_cellid;
            return this;
        }

        /**
         * Builds only when all sixteen fields are non-null. Unknown fields added during decode
         * come from the base builder through buildUnknownFields().
         */
        public Frequent_auth_detection_result_req build() {
            if(this.imsi != null && this.imei != null && this.plmn != null && this.rat != null && this.type != null && this.cellid != null && this.cellid_old != null && this.tac != null && this.tac_old != null && this.sr_count != null && this.tau_count != null && this.apdu_time != null && this.extm_plmn != null && this.extm_rat != null && this.extm_lac != null && this.extm_cellid != null) {
                return new Frequent_auth_detection_result_req(this.imsi, this.imei, this.plmn, this.rat, this.type, this.cellid, this.cellid_old, this.tac, this.tac_old, this.sr_count, this.tau_count, this.apdu_time, this.extm_plmn, this.extm_rat, this.extm_lac, this.extm_cellid, super.buildUnknownFields());
            } else {
                // The array alternates a value with its field name, and
                // Internal.missingRequiredFields reports the names whose value is null. For
                // example, a builder lacking only tac names tac in the exception thrown here.
                throw Internal.missingRequiredFields(new Object[]{this.imsi, "imsi", this.imei, "imei", this.plmn, "plmn", this.rat, "rat", this.type, "type", this.cellid, "cellid", this.cellid_old, "cellid_old", this.tac, "tac", this.tac_old, "tac_old", this.sr_count, "sr_count", this.tau_count, "tau_count", this.apdu_time, "apdu_time", this.extm_plmn, "extm_plmn", this.extm_rat, "extm_rat", this.extm_lac, "extm_lac", this.extm_cellid, "extm_cellid"});
            }
        }
    }
}
