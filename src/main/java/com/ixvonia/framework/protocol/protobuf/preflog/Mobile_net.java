/*
 * Holds seven optional fields of the mobile network state, six 32-bit integers and one nested
 * Net_cell, and moves them between wire bytes and Java objects. decode fills a Builder tag by tag
 * and build makes an immutable instance. encode and encodedSize walk the same fields in tag order,
 * skipping nulls, then add the unknown field bytes. A null field is absent: it is never written
 * and stays null after decoding.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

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
 * The mobile network state.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * cell is a Net_cell: PrivacyFormat formats it with its Net_cell overload.
 */
public final class Mobile_net extends Message<Mobile_net, Mobile_net.Builder> {
  public static final ProtoAdapter<Mobile_net> ADAPTER = new ProtoAdapter_Mobile_net();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_NET_POS = 0;

  /**
   * net_pos, rat, band and reg use UINT32. A negative Integer is written as its unsigned 32-bit
   * pattern in five varint bytes and decodes back to the same Integer.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer net_pos;

  public static final Integer DEFAULT_RAT = 0;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer rat;

  public static final Integer DEFAULT_BAND = 0;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer band;

  public static final Integer DEFAULT_RSSI = 0;

  /**
   * rssi and signal use INT32, where a negative value is sign-extended to ten varint bytes.
   * Example: rssi -70 costs one tag byte plus ten, 11 bytes, while rssi 70 costs 2.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rssi;

  public static final Integer DEFAULT_SIGNAL = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer signal;

  public static final Integer DEFAULT_REG = 0;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer reg;

  /**
   * This is written length-prefixed, and Net_cell.ADAPTER encodes, sizes and redacts it.
   */
  @WireField(
      tag = 7,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Net_cell#ADAPTER"
  )
  public final Net_cell cell;

  public Mobile_net(Integer net_pos, Integer rat, Integer band, Integer rssi, Integer signal, Integer reg, Net_cell cell) {
    this(net_pos, rat, band, rssi, signal, reg, cell, ByteString.EMPTY);
  }

  /**
   * Every value is kept as given, nulls included, and null means the field is absent.
   */
  public Mobile_net(Integer net_pos, Integer rat, Integer band, Integer rssi, Integer signal, Integer reg, Net_cell cell, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.net_pos = net_pos;
    this.rat = rat;
    this.band = band;
    this.rssi = rssi;
    this.signal = signal;
    this.reg = reg;
    this.cell = cell;
  }

  /**
   * Every field and the unknown bytes are copied, so newBuilder().build() equals this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.net_pos = net_pos;
    builder.rat = rat;
    builder.band = band;
    builder.rssi = rssi;
    builder.signal = signal;
    builder.reg = reg;
    builder.cell = cell;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Mobile_net)) return false;
    Mobile_net o = (Mobile_net) other;
    // Internal.equals treats two nulls as equal. Unknown bytes count too, so an instance with an
    // extra unrecognised field differs from one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(net_pos, o.net_pos)
        && Internal.equals(rat, o.rat)
        && Internal.equals(band, o.band)
        && Internal.equals(rssi, o.rssi)
        && Internal.equals(signal, o.signal)
        && Internal.equals(reg, o.reg)
        && Internal.equals(cell, o.cell);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a true
    // hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash (an Integer hashes to its value, null
      // to 0), so field order matters. Example: with unknown-byte hash h and net_pos 2, this step
      // gives h*37+2.
      result = result * 37 + (net_pos != null ? net_pos.hashCode() : 0);
      result = result * 37 + (rat != null ? rat.hashCode() : 0);
      result = result * 37 + (band != null ? band.hashCode() : 0);
      result = result * 37 + (rssi != null ? rssi.hashCode() : 0);
      result = result * 37 + (signal != null ? signal.hashCode() : 0);
      result = result * 37 + (reg != null ? reg.hashCode() : 0);
      result = result * 37 + (cell != null ? cell.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (net_pos != null) builder.append(", net_pos=").append(net_pos);
    if (rat != null) builder.append(", rat=").append(rat);
    if (band != null) builder.append(", band=").append(band);
    if (rssi != null) builder.append(", rssi=").append(rssi);
    if (signal != null) builder.append(", signal=").append(signal);
    if (reg != null) builder.append(", reg=").append(reg);
    if (cell != null) builder.append(", cell=").append(cell);
    // Each present field adds a leading ", ", and replace turns the first two characters into the
    // prefix. Example: net_pos 1 and rat 3 build ", net_pos=1, rat=3", which becomes
    // "Mobile_net{net_pos=1, rat=3}". With nothing set, replace clamps to the empty buffer and the
    // result is "Mobile_net{}".
    return builder.replace(0, 2, "Mobile_net{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Mobile_net, Builder> {
    public Integer net_pos;

    public Integer rat;

    public Integer band;

    public Integer rssi;

    public Integer signal;

    public Integer reg;

    public Net_cell cell;

    public Builder() {
    }

    /**
     * Each setter overwrites the field and returns this, so calls chain and the last value wins.
     */
    public Builder net_pos(Integer net_pos) {
      this.net_pos = net_pos;
      return this;
    }

    public Builder rat(Integer rat) {
      this.rat = rat;
      return this;
    }

    public Builder band(Integer band) {
      this.band = band;
      return this;
    }

    public Builder rssi(Integer rssi) {
      this.rssi = rssi;
      return this;
    }

    public Builder signal(Integer signal) {
      this.signal = signal;
      return this;
    }

    public Builder reg(Integer reg) {
      this.reg = reg;
      return this;
    }

    public Builder cell(Net_cell cell) {
      this.cell = cell;
      return this;
    }

    /**
     * The fields are passed on as they stand, nulls included, and none is checked.
     */
    @Override
    public Mobile_net build() {
      return new Mobile_net(net_pos, rat, band, rssi, signal, reg, cell, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Mobile_net extends ProtoAdapter<Mobile_net> {
    ProtoAdapter_Mobile_net() {
      super(FieldEncoding.LENGTH_DELIMITED, Mobile_net.class);
    }

    @Override
    public int encodedSize(Mobile_net value) {
      // This must add up to exactly what encode writes, with the same null checks, adapters and
      // tags, because the enclosing writer uses it for the length prefix. Example: net_pos 3 alone
      // is tag byte 08 plus one value byte, 2 bytes.
      return (value.net_pos != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.net_pos) : 0)
          + (value.rat != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.rat) : 0)
          + (value.band != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.band) : 0)
          + (value.rssi != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.rssi) : 0)
          + (value.signal != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.signal) : 0)
          + (value.reg != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.reg) : 0)
          + (value.cell != null ? Net_cell.ADAPTER.encodedSizeWithTag(7, value.cell) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Mobile_net value) throws IOException {
      if (value.net_pos != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.net_pos);
      if (value.rat != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.rat);
      if (value.band != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.band);
      if (value.rssi != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rssi);
      if (value.signal != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.signal);
      if (value.reg != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.reg);
      if (value.cell != null) Net_cell.ADAPTER.encodeWithTag(writer, 7, value.cell);
      // Unknown fields are written last, after tag 7, whatever their place in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Mobile_net decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice keeps its last value, so a second cell replaces the first rather than
        // merging with it.
        switch (tag) {
          case 1: builder.net_pos(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.rat(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.band(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.rssi(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.signal(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.reg(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.cell(Net_cell.ADAPTER.decode(reader)); break;
          // Any tag other than 1 to 7 is kept with its wire encoding, and encode writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage restores the reader's limit to the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Mobile_net redact(Mobile_net value) {
      Builder builder = value.newBuilder();
      // The integers are kept. Only the nested cell goes through its own redact, and the unknown
      // bytes are dropped next.
      if (builder.cell != null) builder.cell = Net_cell.ADAPTER.redact(builder.cell);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
