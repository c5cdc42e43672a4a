/*
 * Holds a reclaim request made of a uint32 reason, two repeated submessage lists and two strings,
 * and converts it to and from protobuf bytes. Values come in either through the Builder's setters
 * or through decode, which feeds each tag into the same Builder. Both paths end in build(), which
 * refuses a message missing reason, user or imei, so input lacking any of those tags fails to
 * decode. The constructor freezes both lists, and newBuilder hands back mutable copies for
 * editing. encode writes the known fields in tag order, then any unknown bytes.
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
 * Reports reclaimed external softsims, carried by AssReq (tag 51).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Of the softsimList's elements PrivacyFormat reads only imsi (through toString()); softsimError,
 * the message with an imsi and a reason, is taken as their type. user and imei are strings (passed
 * straight to the String formatters).
 */
public final class ReclaimExtSoftsimReq extends Message<ReclaimExtSoftsimReq, ReclaimExtSoftsimReq.Builder> {
  public static final ProtoAdapter<ReclaimExtSoftsimReq> ADAPTER = new ProtoAdapter_ReclaimExtSoftsimReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_REASON = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer reason;

  @WireField(
      tag = 2,
      adapter = "com.ixvonia.framework.protocol.protobuf.softsimError#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<softsimError> softsimList;

  @WireField(
      tag = 3,
      adapter = "com.ixvonia.framework.protocol.protobuf.ExtSoftsimItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ExtSoftsimItem> simList;

  public static final String DEFAULT_USER = "";

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String user;

  public static final String DEFAULT_IMEI = "";

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imei;

  /**
   * Sets no unknown fields and, unlike build(), runs no required-field check, so reason, user or
   * imei may be null when this is called directly.
   */
  public ReclaimExtSoftsimReq(Integer reason, List<softsimError> softsimList, List<ExtSoftsimItem> simList, String user, String imei) {
    this(reason, softsimList, simList, user, imei, ByteString.EMPTY);
  }

  public ReclaimExtSoftsimReq(Integer reason, List<softsimError> softsimList, List<ExtSoftsimItem> simList, String user, String imei, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.reason = reason;
    // Stores copies, so later changes to the caller's lists do not show up in this message.
    this.softsimList = Internal.immutableCopyOf("softsimList", softsimList);
    this.simList = Internal.immutableCopyOf("simList", simList);
    this.user = user;
    this.imei = imei;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.reason = reason;
    // Mutable copies let the builder's lists be edited or appended to without touching this
    // message's frozen lists.
    builder.softsimList = Internal.copyOf("softsimList", softsimList);
    builder.simList = Internal.copyOf("simList", simList);
    builder.user = user;
    builder.imei = imei;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReclaimExtSoftsimReq)) return false;
    ReclaimExtSoftsimReq o = (ReclaimExtSoftsimReq) other;
    // Lists compare element by element in order, so the same items in another order make the
    // messages unequal. The nullable scalars go through Internal.equals, which allows null on
    // either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(reason, o.reason)
        && softsimList.equals(o.softsimList)
        && simList.equals(o.simList)
        && Internal.equals(user, o.user)
        && Internal.equals(imei, o.imei);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, which reads 0 until first computed; a
    // message whose hash really is 0 simply recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so field order changes the
      // result; a null field adds 0.
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + softsimList.hashCode();
      result = result * 37 + simList.hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended after a leading ", ". With only reason 3 and user u set, the
    // buffer holds ", reason=3, user=u", and the replace below turns it into
    // "ReclaimExtSoftsimReq{reason=3, user=u}". With nothing appended, replace on the empty buffer
    // still gives "ReclaimExtSoftsimReq{}".
    if (reason != null) builder.append(", reason=").append(reason);
    if (!softsimList.isEmpty()) builder.append(", softsimList=").append(softsimList);
    if (!simList.isEmpty()) builder.append(", simList=").append(simList);
    if (user != null) builder.append(", user=").append(user);
    if (imei != null) builder.append(", imei=").append(imei);
    return builder.replace(0, 2, "ReclaimExtSoftsimReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReclaimExtSoftsimReq, Builder> {
    public Integer reason;

    public List<softsimError> softsimList;

    public List<ExtSoftsimItem> simList;

    public String user;

    public String imei;

    public Builder() {
      // Both lists start empty and mutable so decode can add() to them directly.
      softsimList = Internal.newMutableList();
      simList = Internal.newMutableList();
    }

    public Builder reason(Integer reason) {
      this.reason = reason;
      return this;
    }

    public Builder softsimList(List<softsimError> softsimList) {
      // Checks that the list has no null element, then keeps the caller's list itself rather than
      // a copy; the copy is made in the message constructor.
      Internal.checkElementsNotNull(softsimList);
      this.softsimList = softsimList;
      return this;
    }

    public Builder simList(List<ExtSoftsimItem> simList) {
      Internal.checkElementsNotNull(simList);
      this.simList = simList;
      return this;
    }

    public Builder user(String user) {
      this.user = user;
      return this;
    }

    public Builder imei(String imei) {
      this.imei = imei;
      return this;
    }

    @Override
    public ReclaimExtSoftsimReq build() {
      // Only reason, user and imei are checked. Either list may be empty, and the exception names
      // whichever of the three are null.
      if (reason == null
          || user == null
          || imei == null) {
        throw Internal.missingRequiredFields(reason, "reason",
            user, "user",
            imei, "imei");
      }
      return new ReclaimExtSoftsimReq(reason, softsimList, simList, user, imei, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReclaimExtSoftsimReq extends ProtoAdapter<ReclaimExtSoftsimReq> {
    ProtoAdapter_ReclaimExtSoftsimReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ReclaimExtSoftsimReq.class);
    }

    @Override
    public int encodedSize(ReclaimExtSoftsimReq value) {
      // Must equal the byte count that encode writes, since an enclosing message uses it as this
      // message's length prefix. For example, reason 5, user "ab", imei "12", empty lists and no
      // unknown bytes give 2 (one key byte plus one varint byte) + 4 + 4 = 10.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.reason)
          + softsimError.ADAPTER.asRepeated().encodedSizeWithTag(2, value.softsimList)
          + ExtSoftsimItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.simList)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.user)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.imei)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReclaimExtSoftsimReq value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.reason);
      softsimError.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.softsimList);
      ExtSoftsimItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.simList);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.imei);
      // Unknown fields go after the known ones, so a decoded message re-encodes tags 1 to 5 first,
      // whatever order its input had.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReclaimExtSoftsimReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated occurrence of a scalar tag overwrites the earlier value, so the last one
          // read wins.
          case 1: builder.reason(ProtoAdapter.UINT32.decode(reader)); break;
          // Each occurrence of tag 2 or tag 3 adds one element, keeping the order in which the
          // elements were read.
          case 2: builder.softsimList.add(softsimError.ADAPTER.decode(reader)); break;
          case 3: builder.simList.add(ExtSoftsimItem.ADAPTER.decode(reader)); break;
          case 4: builder.user(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.imei(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so input missing tag 1, 4 or 5 throws here instead
      // of returning a partial message.
      return builder.build();
    }

    @Override
    public ReclaimExtSoftsimReq redact(ReclaimExtSoftsimReq value) {
      Builder builder = value.newBuilder();
      // Each list element is replaced by its own adapter's redacted form. reason, user and imei
      // are kept as they are and pass through build() again.
      Internal.redactElements(builder.softsimList, softsimError.ADAPTER);
      Internal.redactElements(builder.simList, ExtSoftsimItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
