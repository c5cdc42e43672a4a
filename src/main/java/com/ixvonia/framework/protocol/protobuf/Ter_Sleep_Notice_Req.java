/*
 * Wire message with a required uint32 ctrl, an optional uint64 vsim_imsi and a repeated PlmnInfo
 * list under tags 1 to 3. decode fills a Builder tag by tag, appending to its eplmn list for each
 * tag-3 entry, and build() checks ctrl before constructing the message. encodedSize and encode
 * walk the same tags in order, then append unknown fields. redact passes each PlmnInfo through
 * PlmnInfo.ADAPTER and drops the unknown fields.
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
import java.util.List;

import okio.ByteString;

/**
 * Terminal sleep notice, carried by AssReq (tag 23).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class Ter_Sleep_Notice_Req extends Message<Ter_Sleep_Notice_Req, Ter_Sleep_Notice_Req.Builder> {
  public static final ProtoAdapter<Ter_Sleep_Notice_Req> ADAPTER = new ProtoAdapter_Ter_Sleep_Notice_Req();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CTRL = 0;

  /**
   * The adapter hard-codes tag 1 in encodedSize, encode and decode, so a tag changed only here
   * leaves the bytes as they were; all four places must move together.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ctrl;

  public static final Long DEFAULT_VSIM_IMSI = 0L;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long vsim_imsi;

  /**
   * Each element goes out as its own tag-3 entry, so list order is wire order.
   */
  @WireField(
      tag = 3,
      adapter = "com.ixvonia.framework.protocol.protobuf.PlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PlmnInfo> eplmn;

  public Ter_Sleep_Notice_Req(Integer ctrl, Long vsim_imsi, List<PlmnInfo> eplmn) {
    this(ctrl, vsim_imsi, eplmn, ByteString.EMPTY);
  }

  public Ter_Sleep_Notice_Req(Integer ctrl, Long vsim_imsi, List<PlmnInfo> eplmn, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ctrl = ctrl;
    this.vsim_imsi = vsim_imsi;
    this.eplmn = Internal.immutableCopyOf("eplmn", eplmn);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ctrl = ctrl;
    builder.vsim_imsi = vsim_imsi;
    builder.eplmn = Internal.copyOf("eplmn", eplmn);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ter_Sleep_Notice_Req)) return false;
    Ter_Sleep_Notice_Req o = (Ter_Sleep_Notice_Req) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ctrl, o.ctrl)
        && Internal.equals(vsim_imsi, o.vsim_imsi)
        && eplmn.equals(o.eplmn);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, where 0 means not yet computed, so a hash that really comes
    // out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ctrl != null ? ctrl.hashCode() : 0);
      result = result * 37 + (vsim_imsi != null ? vsim_imsi.hashCode() : 0);
      result = result * 37 + eplmn.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ctrl != null) builder.append(", ctrl=").append(ctrl);
    if (vsim_imsi != null) builder.append(", vsim_imsi=").append(vsim_imsi);
    if (!eplmn.isEmpty()) builder.append(", eplmn=").append(eplmn);
    // Every present field adds a leading ", " and replace swaps the first two characters for the
    // prefix, so ctrl=1 alone prints Ter_Sleep_Notice_Req{ctrl=1}; with nothing set, replace
    // clamps to the empty builder and gives Ter_Sleep_Notice_Req{}.
    return builder.replace(0, 2, "Ter_Sleep_Notice_Req{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Ter_Sleep_Notice_Req, Builder> {
    public Integer ctrl;

    public Long vsim_imsi;

    public List<PlmnInfo> eplmn;

    public Builder() {
      // Starting with an empty list lets decode add entries through builder.eplmn with no setter
      // call.
      eplmn = Internal.newMutableList();
    }

    public Builder ctrl(Integer ctrl) {
      this.ctrl = ctrl;
      return this;
    }

    public Builder vsim_imsi(Long vsim_imsi) {
      this.vsim_imsi = vsim_imsi;
      return this;
    }

    public Builder eplmn(List<PlmnInfo> eplmn) {
      // Null elements are refused before the list is stored; the builder then holds the caller's
      // list itself.
      Internal.checkElementsNotNull(eplmn);
      this.eplmn = eplmn;
      return this;
    }

    @Override
    public Ter_Sleep_Notice_Req build() {
      // ctrl is the only check, since vsim_imsi may stay null and eplmn may be empty; input
      // without tag 1 therefore makes decode throw here.
      if (ctrl == null) {
        throw Internal.missingRequiredFields(ctrl, "ctrl");
      }
      return new Ter_Sleep_Notice_Req(ctrl, vsim_imsi, eplmn, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ter_Sleep_Notice_Req extends ProtoAdapter<Ter_Sleep_Notice_Req> {
    ProtoAdapter_Ter_Sleep_Notice_Req() {
      super(FieldEncoding.LENGTH_DELIMITED, Ter_Sleep_Notice_Req.class);
    }

    @Override
    public int encodedSize(Ter_Sleep_Notice_Req value) {
      // Must equal the bytes encode writes, as it sets the length prefix when the message is
      // nested. For example, ctrl=1 with a null vsim_imsi, an empty eplmn and no unknown fields
      // gives 2: one key byte and one varint byte.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ctrl)
          + (value.vsim_imsi != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.vsim_imsi) : 0)
          + PlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.eplmn)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ter_Sleep_Notice_Req value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ctrl);
      if (value.vsim_imsi != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.vsim_imsi);
      PlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.eplmn);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ter_Sleep_Notice_Req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 or 2 overwrites the first, so the last one wins, while each tag 3
          // appends: three of them give a three-element list.
          case 1: builder.ctrl(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.vsim_imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.eplmn.add(PlmnInfo.ADAPTER.decode(reader)); break;
          default: {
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
    public Ter_Sleep_Notice_Req redact(Ter_Sleep_Notice_Req value) {
      Builder builder = value.newBuilder();
      // Redaction works on the builder's list from newBuilder, not on value.eplmn. ctrl is kept,
      // so build() passes unless the message was constructed directly with a null ctrl.
      Internal.redactElements(builder.eplmn, PlmnInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
