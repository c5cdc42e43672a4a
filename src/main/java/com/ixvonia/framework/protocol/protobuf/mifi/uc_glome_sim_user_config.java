/*
 * Holds one record of thirteen required fields (a channel choice, two per-slot settings, two
 * unsigned integers, two strings and six flags) and converts it to and from the protobuf wire
 * format through the Wire library. Callers fill a Builder, and build() refuses any null field. The
 * nested adapter writes fields in tag order 1 to 13 and then appends any unknown bytes. Decoding
 * feeds each tag into a fresh Builder and ends with build(), so input that lacks any of the
 * thirteen tags fails to decode. Unknown tags and enum numbers the local enums do not know are
 * kept as unknown fields, so encoding the record again writes them back out.
 */
package com.ixvonia.framework.protocol.protobuf.mifi;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class uc_glome_sim_user_config extends Message<uc_glome_sim_user_config, uc_glome_sim_user_config.Builder> {
    /**
     * Single adapter for this message type; the constructor passes it to the Message base class,
     * and other generated messages find it by the "#ADAPTER" name used in WireField annotations.
     * It is declared before the defaults below, but its constructor reads none of them, so static
     * initialization order does not matter here.
     */
    public static final ProtoAdapter<uc_glome_sim_user_config> ADAPTER = new ProtoAdapter_uc_glome_sim_user_config();
    /**
     * Nothing in this class reads these defaults; build() throws on a null field instead of
     * filling one in, and decode leaves absent tags null.
     */
    public static final uc_sim_channel DEFAULT_DATA_CHANNEL = uc_sim_channel.LANSATRA;
    public static final uc_sim_cfg DEFAULT_SIM1_CFG = uc_sim_cfg.DATA_CHANNEL;
    public static final uc_sim_cfg DEFAULT_SIM2_CFG = uc_sim_cfg.DATA_CHANNEL;
    public static final Integer DEFAULT_SIM1_EXIST = Integer.valueOf(0);
    public static final Integer DEFAULT_SIM2_EXIST = Integer.valueOf(0);
    public static final String DEFAULT_IMSI1 = "";
    public static final String DEFAULT_IMSI2 = "";
    public static final Boolean DEFAULT_PIN1 = Boolean.valueOf(false);
    public static final Boolean DEFAULT_PIN2 = Boolean.valueOf(false);
    public static final Boolean DEFAULT_NEW_INSERT1 = Boolean.valueOf(false);
    public static final Boolean DEFAULT_NEW_INSERT2 = Boolean.valueOf(false);
    public static final Boolean DEFAULT_PUK1 = Boolean.valueOf(false);
    public static final Boolean DEFAULT_PUK2 = Boolean.valueOf(false);
    private static final long serialVersionUID = 0;
    /**
     * The tag in each annotation must match the number used in encodedSize, encode and decode
     * below; if one is changed without the others, the record is written under one tag and read
     * back under another.
     */
    @WireField(adapter = "com.ixvonia.framework.protocol.protobuf.mifi.uc_sim_channel#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
    public final uc_sim_channel data_channel;
    @WireField(adapter = "com.ixvonia.framework.protocol.protobuf.mifi.uc_sim_cfg#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
    public final uc_sim_cfg sim1_cfg;
    @WireField(adapter = "com.ixvonia.framework.protocol.protobuf.mifi.uc_sim_cfg#ADAPTER", label = WireField.Label.REQUIRED, tag = 3)
    public final uc_sim_cfg sim2_cfg;
    /**
     * UINT32 values are carried in a signed Integer, so wire values above 2147483647 show up
     * negative in Java; a wire value of 4294967295, for example, decodes as -1 and encodes back to
     * the same bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 4)
    public final Integer sim1_exist;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 5)
    public final Integer sim2_exist;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 6)
    public final String imsi1;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 7)
    public final String imsi2;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 8)
    public final Boolean pin1;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 9)
    public final Boolean pin2;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 10)
    public final Boolean new_insert1;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 11)
    public final Boolean new_insert2;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 12)
    public final Boolean puk1;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 13)
    public final Boolean puk2;

    /**
     * Mutable and not synchronized; setters return this for chaining, and the fields are public,
     * so newBuilder assigns them directly.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<uc_glome_sim_user_config, Builder> {
        public uc_sim_channel data_channel;
        public String imsi1;
        public String imsi2;
        public Boolean new_insert1;
        public Boolean new_insert2;
        public Boolean pin1;
        public Boolean pin2;
        public Boolean puk1;
        public Boolean puk2;
        public uc_sim_cfg sim1_cfg;
        public Integer sim1_exist;
        public uc_sim_cfg sim2_cfg;
        public Integer sim2_exist;

        /**
         * Setters store whatever they are given, including null; a null is only caught when
         * build() runs.
         */
        public Builder data_channel(uc_sim_channel data_channel) {
            this.data_channel = data_channel;
            return this;
        }

        public Builder sim1_cfg(uc_sim_cfg sim1_cfg) {
            this.sim1_cfg = sim1_cfg;
            return this;
        }

        public Builder sim2_cfg(uc_sim_cfg sim2_cfg) {
            this.sim2_cfg = sim2_cfg;
            return this;
        }

        public Builder sim1_exist(Integer sim1_exist) {
            this.sim1_exist = sim1_exist;
            return this;
        }

        public Builder sim2_exist(Integer sim2_exist) {
            this.sim2_exist = sim2_exist;
            return this;
        }

        public Builder imsi1(String imsi1) {
            this.imsi1 = imsi1;
            return this;
        }

        public Builder imsi2(String imsi2) {
            this.imsi2 = imsi2;
            return this;
        }

        public Builder pin1(Boolean pin1) {
            this.pin1 = pin1;
            return this;
        }

        public Builder pin2(Boolean pin2) {
            this.pin2 = pin2;
            return this;
        }

        public Builder new_insert1(Boolean new_insert1) {
            this.new_insert1 = new_insert1;
            return this;
        }

        public Builder new_insert2(Boolean new_insert2) {
            this.new_insert2 = new_insert2;
            return this;
        }

        public Builder puk1(Boolean puk1) {
            this.puk1 = puk1;
            return this;
        }

        public Builder puk2(Boolean puk2) {
            this.puk2 = puk2;
            return this;
        }

        public uc_glome_sim_user_config build() {
            // All thirteen fields are required, so a single unset field is enough to reject the
            // record.
            if (this.data_channel == null || this.sim1_cfg == null || this.sim2_cfg == null || this.sim1_exist == null || this.sim2_exist == null || this.imsi1 == null || this.imsi2 == null || this.pin1 == null || this.pin2 == null || this.new_insert1 == null || this.new_insert2 == null || this.puk1 == null || this.puk2 == null) {
                // The array holds thirteen value-and-name pairs (26 slots).
                // Internal.missingRequiredFields reports the name of each pair whose value is
                // null; for example, if only imsi2 is unset, the exception names just imsi2.
                Object[] missing = new Object[26];
                missing[0] = this.data_channel;
                missing[1] = "data_channel";
                missing[2] = this.sim1_cfg;
                missing[3] = "sim1_cfg";
                missing[4] = this.sim2_cfg;
                missing[5] = "sim2_cfg";
                missing[6] = this.sim1_exist;
                missing[7] = "sim1_exist";
                missing[8] = this.sim2_exist;
                missing[9] = "sim2_exist";
                missing[10] = this.imsi1;
                missing[11] = "imsi1";
                missing[12] = this.imsi2;
                missing[13] = "imsi2";
                missing[14] = this.pin1;
                missing[15] = "pin1";
                missing[16] = this.pin2;
                missing[17] = "pin2";
                missing[18] = this.new_insert1;
                missing[19] = "new_insert1";
                missing[20] = this.new_insert2;
                missing[21] = "new_insert2";
                missing[22] = this.puk1;
                missing[23] = "puk1";
                missing[24] = this.puk2;
                missing[25] = "puk2";
                throw Internal.missingRequiredFields(missing);
            }
            // buildUnknownFields carries over bytes gathered by addUnknownField during decode or
            // copied in by newBuilder, so they survive a decode, edit and encode round trip.
            return new uc_glome_sim_user_config(this.data_channel, this.sim1_cfg, this.sim2_cfg, this.sim1_exist, this.sim2_exist, this.imsi1, this.imsi2, this.pin1, this.pin2, this.new_insert1, this.new_insert2, this.puk1, this.puk2, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_uc_glome_sim_user_config extends ProtoAdapter<uc_glome_sim_user_config> {
        ProtoAdapter_uc_glome_sim_user_config() {
            // LENGTH_DELIMITED means that when this record is a field of another message, it is
            // written as a length prefix followed by its own encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, uc_glome_sim_user_config.class);
        }

        public int encodedSize(uc_glome_sim_user_config value) {
            // Sums each field's key-plus-value size and adds the raw unknown bytes; it must match
            // what encode writes, or the length prefix of an enclosing message will be wrong.
            // Worked example: pin1 = true under tag 8 has key (8 << 3) | 0 = 64, one varint byte,
            // plus one value byte, giving 2 bytes; imsi1 = "" under tag 6 costs 1 key byte plus 1
            // length byte, also 2.
            return ((((((((((((uc_sim_channel.ADAPTER.encodedSizeWithTag(1, value.data_channel) + uc_sim_cfg.ADAPTER.encodedSizeWithTag(2, value.sim1_cfg)) + uc_sim_cfg.ADAPTER.encodedSizeWithTag(3, value.sim2_cfg)) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.sim1_exist)) + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.sim2_exist)) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.imsi1)) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.imsi2)) + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.pin1)) + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.pin2)) + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.new_insert1)) + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.new_insert2)) + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.puk1)) + ProtoAdapter.BOOL.encodedSizeWithTag(13, value.puk2)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, uc_glome_sim_user_config value) throws IOException {
            // Fields are written in ascending tag order, then the unknown bytes are written as
            // they are, since they already contain their own keys.
            uc_sim_channel.ADAPTER.encodeWithTag(writer, 1, value.data_channel);
            uc_sim_cfg.ADAPTER.encodeWithTag(writer, 2, value.sim1_cfg);
            uc_sim_cfg.ADAPTER.encodeWithTag(writer, 3, value.sim2_cfg);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.sim1_exist);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.sim2_exist);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.imsi1);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.imsi2);
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.pin1);
            ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.pin2);
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.new_insert1);
            ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.new_insert2);
            ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.puk1);
            ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.puk2);
            writer.writeBytes(value.unknownFields());
        }

        public uc_glome_sim_user_config decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this record's bytes; the token returned here
            // must be given back to endMessage so the reader can return to the enclosing limit.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // -1 means the bytes of this record are used up. endMessage runs before build(),
                // so a missing required tag surfaces as the exception from build(), not as a
                // reader error.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // The try wraps the whole switch so that an unrecognized enum number for tags 1 to
                // 3 is kept as data instead of aborting the decode.
                try {
                    switch (tag) {
                        case 1:
                            // If a tag appears more than once, each setter call overwrites the
                            // last, so the final occurrence wins.
                            builder.data_channel(uc_sim_channel.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.sim1_cfg(uc_sim_cfg.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.sim2_cfg(uc_sim_cfg.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.sim1_exist(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 5:
                            builder.sim2_exist(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 6:
                            builder.imsi1(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.imsi2(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.pin1(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 9:
                            builder.pin2(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 10:
                            builder.new_insert1(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 11:
                            builder.new_insert2(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 12:
                            builder.puk1(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 13:
                            builder.puk2(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Tags outside 1 to 13 are read with the raw adapter for their wire
                            // type and kept with that type, so they can be written out again
                            // unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // The enum adapter has already consumed the varint, so its number is stored as
                    // an unknown varint under the same tag. The builder field is not set, so
                    // unless an earlier occurrence of that tag held a known value, build() then
                    // fails. For example, a tag 1 number that uc_sim_channel does not define
                    // causes an exception naming data_channel.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                }
            }
        }

        public uc_glome_sim_user_config redact(uc_glome_sim_user_config value) {
            // Only the unknown fields are dropped; no field here is marked for redaction, so every
            // value, including both strings, is kept. build() runs again, so a record built
            // directly with a null field throws here.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public uc_glome_sim_user_config(uc_sim_channel data_channel, uc_sim_cfg sim1_cfg, uc_sim_cfg sim2_cfg, Integer sim1_exist, Integer sim2_exist, String imsi1, String imsi2, Boolean pin1, Boolean pin2, Boolean new_insert1, Boolean new_insert2, Boolean puk1, Boolean puk2) {
        // Records built this way carry no unknown bytes. Neither constructor checks for null, yet
        // equals and hashCode call methods on every field, so callers must pass non-null values.
        this(data_channel, sim1_cfg, sim2_cfg, sim1_exist, sim2_exist, imsi1, imsi2, pin1, pin2, new_insert1, new_insert2, puk1, puk2, ByteString.EMPTY);
    }

    public uc_glome_sim_user_config(uc_sim_channel data_channel, uc_sim_cfg sim1_cfg, uc_sim_cfg sim2_cfg, Integer sim1_exist, Integer sim2_exist, String imsi1, String imsi2, Boolean pin1, Boolean pin2, Boolean new_insert1, Boolean new_insert2, Boolean puk1, Boolean puk2, ByteString unknownFields) {
        // The base class keeps the unknown bytes and returns them from unknownFields().
        super(ADAPTER, unknownFields);
        this.data_channel = data_channel;
        this.sim1_cfg = sim1_cfg;
        this.sim2_cfg = sim2_cfg;
        this.sim1_exist = sim1_exist;
        this.sim2_exist = sim2_exist;
        this.imsi1 = imsi1;
        this.imsi2 = imsi2;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.new_insert1 = new_insert1;
        this.new_insert2 = new_insert2;
        this.puk1 = puk1;
        this.puk2 = puk2;
    }

    /**
     * Copies references into a new Builder; enum, Integer, String and Boolean values are
     * immutable, so later edits to the builder cannot change this record.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_channel = this.data_channel;
        builder.sim1_cfg = this.sim1_cfg;
        builder.sim2_cfg = this.sim2_cfg;
        builder.sim1_exist = this.sim1_exist;
        builder.sim2_exist = this.sim2_exist;
        builder.imsi1 = this.imsi1;
        builder.imsi2 = this.imsi2;
        builder.pin1 = this.pin1;
        builder.pin2 = this.pin2;
        builder.new_insert1 = this.new_insert1;
        builder.new_insert2 = this.new_insert2;
        builder.puk1 = this.puk1;
        builder.puk2 = this.puk2;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof uc_glome_sim_user_config)) {
            return false;
        }
        uc_glome_sim_user_config o = (uc_glome_sim_user_config) other;
        // Unknown bytes are compared first, so two records with equal field values but different
        // unknown fields are not equal.
        if (unknownFields().equals(o.unknownFields()) && this.data_channel.equals(o.data_channel) && this.sim1_cfg.equals(o.sim1_cfg) && this.sim2_cfg.equals(o.sim2_cfg) && this.sim1_exist.equals(o.sim1_exist) && this.sim2_exist.equals(o.sim2_exist) && this.imsi1.equals(o.imsi1) && this.imsi2.equals(o.imsi2) && this.pin1.equals(o.pin1) && this.pin2.equals(o.pin2) && this.new_insert1.equals(o.new_insert1) && this.new_insert2.equals(o.new_insert2) && this.puk1.equals(o.puk1) && this.puk2.equals(o.puk2)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the hashCode field inherited from Message as a cache, with 0 meaning not yet
        // computed; a record whose real hash is 0 is recomputed on every call, which only costs
        // time because the result is always the same.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Folds the unknown-bytes hash and each field's hash in declaration order with the
        // multiplier 37; int overflow simply wraps, and the result stays consistent with equals
        // because equals compares the same fourteen parts.
        hashCode = (((((((((((((((((((((((((unknownFields().hashCode() * 37) + this.data_channel.hashCode()) * 37) + this.sim1_cfg.hashCode()) * 37) + this.sim2_cfg.hashCode()) * 37) + this.sim1_exist.hashCode()) * 37) + this.sim2_exist.hashCode()) * 37) + this.imsi1.hashCode()) * 37) + this.imsi2.hashCode()) * 37) + this.pin1.hashCode()) * 37) + this.pin2.hashCode()) * 37) + this.new_insert1.hashCode()) * 37) + this.new_insert2.hashCode()) * 37) + this.puk1.hashCode()) * 37) + this.puk2.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " so that no first-field special case is needed; the leading
        // separator is replaced at the end.
        builder.append(", data_channel=").append(this.data_channel);
        builder.append(", sim1_cfg=").append(this.sim1_cfg);
        builder.append(", sim2_cfg=").append(this.sim2_cfg);
        builder.append(", sim1_exist=").append(this.sim1_exist);
        builder.append(", sim2_exist=").append(this.sim2_exist);
        builder.append(", imsi1=").append(this.imsi1);
        builder.append(", imsi2=").append(this.imsi2);
        builder.append(", pin1=").append(this.pin1);
        builder.append(", pin2=").append(this.pin2);
        builder.append(", new_insert1=").append(this.new_insert1);
        builder.append(", new_insert2=").append(this.new_insert2);
        builder.append(", puk1=").append(this.puk1);
        builder.append(", puk2=").append(this.puk2);
        // Replaces the first two characters (the leading ", ") with the type name and an opening
        // brace, then closes it, giving text such as uc_glome_sim_user_config{data_channel=...,
        // sim1_cfg=..., puk2=false}.
        return builder.replace(0, 2, "uc_glome_sim_user_config{").append('}').toString();
    }
}
