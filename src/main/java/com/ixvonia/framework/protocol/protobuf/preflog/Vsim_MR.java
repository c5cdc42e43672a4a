/*
 * Holds one measurement record of six optional fields (a common header, a trigger time, an imsi
 * string, a position, a mobile-network block and a UE transmit power) and converts it to and from
 * protobuf bytes through the Wire library. Values are set on the mutable Builder, frozen by
 * build() into a message whose fields are final, and newBuilder() copies them back out for edits.
 * The nested adapter writes each non-null field under tags 1 to 6, followed by any unknown fields.
 * It reads the fields back in whatever order the stream gives and keeps unrecognised tags, so a
 * round trip does not lose them. Nested messages are handled by their own ADAPTER constants.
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
 * Virtual SIM measurement report, carried by Ter_perf_log (tag 20).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Times are int32 as in Comm_head and One_key_switch_card_event. imsi is a string (passed straight
 * to the String formatter).
 */
public final class Vsim_MR extends Message<Vsim_MR, Vsim_MR.Builder> {
  /**
   * Shared adapter used by the Message base class and by any parent message that embeds this one.
   * It is the first static initialised, so it already exists when a constructor passes it to
   * super.
   */
  public static final ProtoAdapter<Vsim_MR> ADAPTER = new ProtoAdapter_Vsim_MR();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Comm_head#ADAPTER"
  )
  public final Comm_head head;

  /**
   * Zero, the proto default for an absent int32. A null triggerTime is kept as null here and is
   * not replaced by this value.
   */
  public static final Integer DEFAULT_TRIGGERTIME = 0;

  /**
   * INT32 is written as a varint, and negative values are sign-extended to 64 bits. A negative
   * time therefore takes ten bytes on the wire, while 5 takes one.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer triggerTime;

  /**
   * Proto default for imsi. encode checks only for null, so any non-null imsi is written under tag
   * 3 whatever its content.
   */
  public static final String DEFAULT_IMSI = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imsi;

  /**
   * Embedded message, written length-prefixed by Position.ADAPTER under tag 4. redact replaces it
   * with that adapter's redacted copy.
   */
  @WireField(
      tag = 4,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Position#ADAPTER"
  )
  public final Position pos;

  @WireField(
      tag = 5,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Mobile_net#ADAPTER"
  )
  public final Mobile_net net;

  /**
   * Zero default for ueTxPower. As with triggerTime, a null value is not substituted and the field
   * is omitted from the encoding.
   */
  public static final Integer DEFAULT_UETXPOWER = 0;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ueTxPower;

  /**
   * Form for building a fresh message: it carries no unknown fields.
   */
  public Vsim_MR(Comm_head head, Integer triggerTime, String imsi, Position pos, Mobile_net net, Integer ueTxPower) {
    this(head, triggerTime, imsi, pos, net, ueTxPower, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given without null checks. unknownFields holds the raw bytes of
   * unrecognised tags and is kept by the base class.
   */
  public Vsim_MR(Comm_head head, Integer triggerTime, String imsi, Position pos, Mobile_net net, Integer ueTxPower, ByteString unknownFields) {
    // super must run first; it records ADAPTER so that base-class methods such as encode and
    // toByteArray use this message's adapter.
    super(ADAPTER, unknownFields);
    this.head = head;
    this.triggerTime = triggerTime;
    this.imsi = imsi;
    this.pos = pos;
    this.net = net;
    this.ueTxPower = ueTxPower;
  }

  /**
   * Copies field references, not nested contents, into a fresh Builder along with the
   * unknown-field bytes. Calling build() on the unchanged builder yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head = head;
    builder.triggerTime = triggerTime;
    builder.imsi = imsi;
    builder.pos = pos;
    builder.net = net;
    builder.ueTxPower = ueTxPower;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with the same six fields but different
   * unrecognised tags are unequal. Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Vsim_MR)) return false;
    Vsim_MR o = (Vsim_MR) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head, o.head)
        && Internal.equals(triggerTime, o.triggerTime)
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(pos, o.pos)
        && Internal.equals(net, o.net)
        && Internal.equals(ueTxPower, o.ueTxPower);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field. A result of 0 looks the same as "not
    // computed", so such a value is recomputed on every call. Example: with every field null the
    // result is unknownFields().hashCode() × 37^6.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head != null ? head.hashCode() : 0);
      result = result * 37 + (triggerTime != null ? triggerTime.hashCode() : 0);
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      result = result * 37 + (net != null ? net.hashCode() : 0);
      result = result * 37 + (ueTxPower != null ? ueTxPower.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps the first
    // separator for the prefix, so head=H alone gives Vsim_MR{head=H}. With every field null the
    // buffer is empty, replace clamps to length 0, and the result is Vsim_MR{}.
    StringBuilder builder = new StringBuilder();
    if (head != null) builder.append(", head=").append(head);
    if (triggerTime != null) builder.append(", triggerTime=").append(triggerTime);
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (pos != null) builder.append(", pos=").append(pos);
    if (net != null) builder.append(", net=").append(net);
    if (ueTxPower != null) builder.append(", ueTxPower=").append(ueTxPower);
    return builder.replace(0, 2, "Vsim_MR{").append('}').toString();
  }

  /**
   * Mutable accumulator used by decode and by callers. Its public fields can be assigned directly
   * or through the chained setters, each of which returns this same builder.
   */
  public static final class Builder extends Message.Builder<Vsim_MR, Builder> {
    public Comm_head head;

    public Integer triggerTime;

    public String imsi;

    public Position pos;

    public Mobile_net net;

    public Integer ueTxPower;

    public Builder() {
    }

    public Builder head(Comm_head head) {
      this.head = head;
      return this;
    }

    public Builder triggerTime(Integer triggerTime) {
      this.triggerTime = triggerTime;
      return this;
    }

    public Builder imsi(String imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder pos(Position pos) {
      this.pos = pos;
      return this;
    }

    public Builder net(Mobile_net net) {
      this.net = net;
      return this;
    }

    public Builder ueTxPower(Integer ueTxPower) {
      this.ueTxPower = ueTxPower;
      return this;
    }

    /**
     * Packs the unknown fields gathered during decode, or copied in by newBuilder, into one
     * ByteString. It passes all six fields to the constructor without checking them.
     */
    @Override
    public Vsim_MR build() {
      return new Vsim_MR(head, triggerTime, imsi, pos, net, ueTxPower, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because, inside a parent message, this message is written as a
   * length-prefixed run of bytes.
   */
  private static final class ProtoAdapter_Vsim_MR extends ProtoAdapter<Vsim_MR> {
    ProtoAdapter_Vsim_MR() {
      super(FieldEncoding.LENGTH_DELIMITED, Vsim_MR.class);
    }

    /**
     * Must stay in step with encode: each term counts tag key plus value only for a non-null
     * field, then the stored unknown-field bytes are added. Example: only triggerTime = 5 gives 1
     * key byte + 1 varint byte = 2.
     */
    @Override
    public int encodedSize(Vsim_MR value) {
      return (value.head != null ? Comm_head.ADAPTER.encodedSizeWithTag(1, value.head) : 0)
          + (value.triggerTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.triggerTime) : 0)
          + (value.imsi != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imsi) : 0)
          + (value.pos != null ? Position.ADAPTER.encodedSizeWithTag(4, value.pos) : 0)
          + (value.net != null ? Mobile_net.ADAPTER.encodedSizeWithTag(5, value.net) : 0)
          + (value.ueTxPower != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.ueTxPower) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Vsim_MR value) throws IOException {
      // Known fields are written in ascending tag order and the unknown-field bytes follow
      // verbatim. A decoded message therefore re-encodes with its unrecognised tags after the
      // known ones, not in their original positions.
      if (value.head != null) Comm_head.ADAPTER.encodeWithTag(writer, 1, value.head);
      if (value.triggerTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.triggerTime);
      if (value.imsi != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imsi);
      if (value.pos != null) Position.ADAPTER.encodeWithTag(writer, 4, value.pos);
      if (value.net != null) Mobile_net.ADAPTER.encodeWithTag(writer, 5, value.net);
      if (value.ueTxPower != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.ueTxPower);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Vsim_MR decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessage to restore the reader's limit. nextTag
      // returns -1 at the end of this message's bytes, not at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value replaces the earlier one through the setter,
          // including for the nested messages under tags 1, 4 and 5.
          case 1: builder.head(Comm_head.ADAPTER.decode(reader)); break;
          case 2: builder.triggerTime(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.imsi(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pos(Position.ADAPTER.decode(reader)); break;
          case 5: builder.net(Mobile_net.ADAPTER.decode(reader)); break;
          case 6: builder.ueTxPower(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read raw using its own wire type and kept, so fields this class
            // does not declare survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage; it closes this message's bounds so the parent
      // reader can continue after them.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Vsim_MR redact(Vsim_MR value) {
      // Nested messages are replaced by their redacted forms and unknown fields are dropped.
      // triggerTime, imsi and ueTxPower are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.head != null) builder.head = Comm_head.ADAPTER.redact(builder.head);
      if (builder.pos != null) builder.pos = Position.ADAPTER.redact(builder.pos);
      if (builder.net != null) builder.net = Mobile_net.ADAPTER.redact(builder.net);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
