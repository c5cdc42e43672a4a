/*
 * Models a record of seven optional fields with tags 1 to 7 on the Wire runtime: three nested
 * messages and four 32-bit scalars. Values are gathered in the mutable Builder, and build freezes
 * them together with any retained unknown bytes. The adapter writes non-null fields in ascending
 * tag order and then those unknown bytes. It reads fields back by tag and parks unrecognised tags
 * in the unknown buffer, so a later encode reproduces them. A null field means absent throughout:
 * it is skipped in size, encode, toString and redact, and it compares equal only to another null.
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
 * Seed SIM connection established, carried by Ter_perf_log (tag 12).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Times are int32 as in Comm_head and One_key_switch_card_event. head is a Comm_head, pos a
 * Position, net a Mobile_net as in Ssim_Login; ssim_info is taken as a Seed_card, the one preflog
 * message PrivacyFormat formats that no other field holds.
 */
public final class Ssim_EstSucc extends Message<Ssim_EstSucc, Ssim_EstSucc.Builder> {
  public static final ProtoAdapter<Ssim_EstSucc> ADAPTER = new ProtoAdapter_Ssim_EstSucc();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Comm_head#ADAPTER"
  )
  public final Comm_head head;

  /**
   * Nothing in this class substitutes the DEFAULT_ constants. A field missing from the input
   * decodes as null, so a reader that wants 0 must apply the default itself.
   */
  public static final Integer DEFAULT_SUCCTIME = 0;

  /**
   * INT32 writes negative values sign-extended, so a succTime of -1 costs ten value bytes on the
   * wire rather than one.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer succTime;

  @WireField(
      tag = 3,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Position#ADAPTER"
  )
  public final Position pos;

  @WireField(
      tag = 4,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Mobile_net#ADAPTER"
  )
  public final Mobile_net net;

  public static final Integer DEFAULT_SYS_START = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sys_start;

  @WireField(
      tag = 6,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Seed_card#ADAPTER"
  )
  public final Seed_card ssim_info;

  public static final Integer DEFAULT_MBR = 0;

  /**
   * UINT32 keeps the value in a signed Integer: a wire value of 4294967295 decodes as -1, and -1
   * encodes back to the same five-byte varint.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer mbr;

  public Ssim_EstSucc(Comm_head head, Integer succTime, Position pos, Mobile_net net, Integer sys_start, Seed_card ssim_info, Integer mbr) {
    this(head, succTime, pos, net, sys_start, ssim_info, mbr, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given with no checks, so every field may be null and the whole record
   * may be empty.
   */
  public Ssim_EstSucc(Comm_head head, Integer succTime, Position pos, Mobile_net net, Integer sys_start, Seed_card ssim_info, Integer mbr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head = head;
    this.succTime = succTime;
    this.pos = pos;
    this.net = net;
    this.sys_start = sys_start;
    this.ssim_info = ssim_info;
    this.mbr = mbr;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so calling build on the untouched builder yields
    // a message equal to this one.
    Builder builder = new Builder();
    builder.head = head;
    builder.succTime = succTime;
    builder.pos = pos;
    builder.net = net;
    builder.sys_start = sys_start;
    builder.ssim_info = ssim_info;
    builder.mbr = mbr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ssim_EstSucc)) return false;
    Ssim_EstSucc o = (Ssim_EstSucc) other;
    // Retained unknown bytes count toward equality, so two records with identical fields but
    // different unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head, o.head)
        && Internal.equals(succTime, o.succTime)
        && Internal.equals(pos, o.pos)
        && Internal.equals(net, o.net)
        && Internal.equals(sys_start, o.sys_start)
        && Internal.equals(ssim_info, o.ssim_info)
        && Internal.equals(mbr, o.mbr);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed. A hash that truly comes out as 0 is recomputed on each call, and it gives the same
    // value each time because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37+hash in declaration order, with null adding 0. For
      // example, with unknown-field hash u and only succTime=5 set, the steps give u*37, then
      // u*1369+5, then five more multiplications by 37.
      result = result * 37 + (head != null ? head.hashCode() : 0);
      result = result * 37 + (succTime != null ? succTime.hashCode() : 0);
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      result = result * 37 + (net != null ? net.hashCode() : 0);
      result = result * 37 + (sys_start != null ? sys_start.hashCode() : 0);
      result = result * 37 + (ssim_info != null ? ssim_info.hashCode() : 0);
      result = result * 37 + (mbr != null ? mbr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head != null) builder.append(", head=").append(head);
    if (succTime != null) builder.append(", succTime=").append(succTime);
    if (pos != null) builder.append(", pos=").append(pos);
    if (net != null) builder.append(", net=").append(net);
    if (sys_start != null) builder.append(", sys_start=").append(sys_start);
    if (ssim_info != null) builder.append(", ssim_info=").append(ssim_info);
    if (mbr != null) builder.append(", mbr=").append(mbr);
    // Each present field added a leading ", ", and replace swaps the first one for the class
    // prefix. On an empty builder replace simply inserts the prefix, giving Ssim_EstSucc{} when
    // nothing is set.
    return builder.replace(0, 2, "Ssim_EstSucc{").append('}').toString();
  }

  /**
   * Public mutable fields with chaining setters. Nothing is validated, so build succeeds with any
   * combination of nulls.
   */
  public static final class Builder extends Message.Builder<Ssim_EstSucc, Builder> {
    public Comm_head head;

    public Integer succTime;

    public Position pos;

    public Mobile_net net;

    public Integer sys_start;

    public Seed_card ssim_info;

    public Integer mbr;

    public Builder() {
    }

    public Builder head(Comm_head head) {
      this.head = head;
      return this;
    }

    public Builder succTime(Integer succTime) {
      this.succTime = succTime;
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

    public Builder sys_start(Integer sys_start) {
      this.sys_start = sys_start;
      return this;
    }

    public Builder ssim_info(Seed_card ssim_info) {
      this.ssim_info = ssim_info;
      return this;
    }

    public Builder mbr(Integer mbr) {
      this.mbr = mbr;
      return this;
    }

    @Override
    public Ssim_EstSucc build() {
      // buildUnknownFields collects whatever was added through addUnknownField or addUnknownFields
      // into the bytes the message keeps.
      return new Ssim_EstSucc(head, succTime, pos, net, sys_start, ssim_info, mbr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ssim_EstSucc extends ProtoAdapter<Ssim_EstSucc> {
    ProtoAdapter_Ssim_EstSucc() {
      super(FieldEncoding.LENGTH_DELIMITED, Ssim_EstSucc.class);
    }

    @Override
    public int encodedSize(Ssim_EstSucc value) {
      // Must agree byte for byte with encode, since Wire uses this size for the length prefix when
      // the record is nested. For example, succTime=300 adds 3 bytes: one key byte for tag 2 as a
      // varint and two varint bytes for 300.
      return (value.head != null ? Comm_head.ADAPTER.encodedSizeWithTag(1, value.head) : 0)
          + (value.succTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.succTime) : 0)
          + (value.pos != null ? Position.ADAPTER.encodedSizeWithTag(3, value.pos) : 0)
          + (value.net != null ? Mobile_net.ADAPTER.encodedSizeWithTag(4, value.net) : 0)
          + (value.sys_start != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.sys_start) : 0)
          + (value.ssim_info != null ? Seed_card.ADAPTER.encodedSizeWithTag(6, value.ssim_info) : 0)
          + (value.mbr != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.mbr) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ssim_EstSucc value) throws IOException {
      // A field set to 0 is still written, because only null is skipped; unknown bytes always go
      // last.
      if (value.head != null) Comm_head.ADAPTER.encodeWithTag(writer, 1, value.head);
      if (value.succTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.succTime);
      if (value.pos != null) Position.ADAPTER.encodeWithTag(writer, 3, value.pos);
      if (value.net != null) Mobile_net.ADAPTER.encodeWithTag(writer, 4, value.net);
      if (value.sys_start != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sys_start);
      if (value.ssim_info != null) Seed_card.ADAPTER.encodeWithTag(writer, 6, value.ssim_info);
      if (value.mbr != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.mbr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ssim_EstSucc decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice overwrites the earlier value through its setter, nested messages
        // included, so the last occurrence wins.
        switch (tag) {
          case 1: builder.head(Comm_head.ADAPTER.decode(reader)); break;
          case 2: builder.succTime(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pos(Position.ADAPTER.decode(reader)); break;
          case 4: builder.net(Mobile_net.ADAPTER.decode(reader)); break;
          case 5: builder.sys_start(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.ssim_info(Seed_card.ADAPTER.decode(reader)); break;
          case 7: builder.mbr(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and kept with that
            // type, so encode can write them back as they arrived.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Ssim_EstSucc redact(Ssim_EstSucc value) {
      Builder builder = value.newBuilder();
      if (builder.head != null) builder.head = Comm_head.ADAPTER.redact(builder.head);
      if (builder.pos != null) builder.pos = Position.ADAPTER.redact(builder.pos);
      if (builder.net != null) builder.net = Mobile_net.ADAPTER.redact(builder.net);
      if (builder.ssim_info != null) builder.ssim_info = Seed_card.ADAPTER.redact(builder.ssim_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
