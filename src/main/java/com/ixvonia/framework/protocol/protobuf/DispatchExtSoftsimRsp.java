/*
 * Carries a result code plus two lists of nested messages, with a builder to assemble it and an
 * adapter to move it to and from bytes. The adapter's decode fills a Builder tag by tag, appending
 * each SoftsimInfo or softsimError element to the builder's list and keeping unrecognised tags as
 * unknown fields. build() then refuses a missing errorCode and freezes both lists. encode writes
 * tags 1, 2 and 3 in order, followed by the unknown bytes, and encodedSize adds up the same parts
 * because it supplies the length prefix when this message is nested.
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
 * Answer dispatching external softsims.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Of the reclaim list's elements PrivacyFormat reads only imsi (through toString()); softsimError,
 * the message with an imsi and a reason, is taken as their type.
 */
public final class DispatchExtSoftsimRsp extends Message<DispatchExtSoftsimRsp, DispatchExtSoftsimRsp.Builder> {
  public static final ProtoAdapter<DispatchExtSoftsimRsp> ADAPTER = new ProtoAdapter_DispatchExtSoftsimRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class falls back to this value: a decoded message without tag 1 fails in
   * build() instead of taking 0.
   */
  public static final Integer DEFAULT_ERRORCODE = 0;

  /**
   * This UINT32 is held in a signed Integer, so a wire value of 4294967295 reads back as -1; use
   * Integer.toUnsignedLong when comparing large codes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer errorCode;

  /**
   * Each element goes out as its own length-prefixed tag-2 record, in list order, so a list of
   * three adds three records and an empty list writes nothing.
   */
  @WireField(
      tag = 2,
      adapter = "com.ixvonia.framework.protocol.protobuf.SoftsimInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SoftsimInfo> softsims;

  @WireField(
      tag = 3,
      adapter = "com.ixvonia.framework.protocol.protobuf.softsimError#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<softsimError> reclaimList;

  public DispatchExtSoftsimRsp(Integer errorCode, List<SoftsimInfo> softsims, List<softsimError> reclaimList) {
    this(errorCode, softsims, reclaimList, ByteString.EMPTY);
  }

  public DispatchExtSoftsimRsp(Integer errorCode, List<SoftsimInfo> softsims, List<softsimError> reclaimList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorCode = errorCode;
    // Both lists are copied into immutable ones, so later changes to a builder's list do not reach
    // this message; the copy rejects a null list.
    this.softsims = Internal.immutableCopyOf("softsims", softsims);
    this.reclaimList = Internal.immutableCopyOf("reclaimList", reclaimList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorCode = errorCode;
    // copyOf gives the builder mutable copies, so edits made through the builder leave this
    // message untouched.
    builder.softsims = Internal.copyOf("softsims", softsims);
    builder.reclaimList = Internal.copyOf("reclaimList", reclaimList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DispatchExtSoftsimRsp)) return false;
    DispatchExtSoftsimRsp o = (DispatchExtSoftsimRsp) other;
    // Internal.equals treats two nulls as equal. Lists compare element by element in order, so the
    // same entries in another order make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorCode, o.errorCode)
        && softsims.equals(o.softsims)
        && reclaimList.equals(o.reclaimList);
  }

  @Override
  public int hashCode() {
    // The sum is cached in Message's hashCode field after the first call. Because 0 means "not yet
    // computed", a sum that truly equals 0 is recomputed on every call and gives the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash, using 0 for null; with errorCode 2 the
      // running value becomes u * 37 + 2, where u is the hash of the unknown fields.
      result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
      result = result * 37 + softsims.hashCode();
      result = result * 37 + reclaimList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (errorCode != null) builder.append(", errorCode=").append(errorCode);
    if (!softsims.isEmpty()) builder.append(", softsims=").append(softsims);
    if (!reclaimList.isEmpty()) builder.append(", reclaimList=").append(reclaimList);
    // Every piece starts with ", ", and replace(0, 2, ...) swaps the first one for the class name:
    // ", errorCode=0" becomes "DispatchExtSoftsimRsp{errorCode=0}".
    return builder.replace(0, 2, "DispatchExtSoftsimRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DispatchExtSoftsimRsp, Builder> {
    public Integer errorCode;

    public List<SoftsimInfo> softsims;

    public List<softsimError> reclaimList;

    public Builder() {
      // Both lists start empty and mutable, so decode can append elements without a null check.
      softsims = Internal.newMutableList();
      reclaimList = Internal.newMutableList();
    }

    public Builder errorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    public Builder softsims(List<SoftsimInfo> softsims) {
      Internal.checkElementsNotNull(softsims);
      // The list passed in is kept itself, not copied, until build(), so changing it before
      // build() changes what gets built; a list holding a null element is rejected above.
      this.softsims = softsims;
      return this;
    }

    public Builder reclaimList(List<softsimError> reclaimList) {
      Internal.checkElementsNotNull(reclaimList);
      this.reclaimList = reclaimList;
      return this;
    }

    @Override
    public DispatchExtSoftsimRsp build() {
      if (errorCode == null) {
        // missingRequiredFields creates the exception thrown here. It also escapes decode when the
        // incoming bytes lack tag 1.
        throw Internal.missingRequiredFields(errorCode, "errorCode");
      }
      return new DispatchExtSoftsimRsp(errorCode, softsims, reclaimList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DispatchExtSoftsimRsp extends ProtoAdapter<DispatchExtSoftsimRsp> {
    ProtoAdapter_DispatchExtSoftsimRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchExtSoftsimRsp.class);
    }

    @Override
    public int encodedSize(DispatchExtSoftsimRsp value) {
      // errorCode needs no null check because build() guarantees it. Example: errorCode 5, empty
      // lists and no unknown fields give 1 key byte + 1 value byte = 2.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.errorCode)
          + SoftsimInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.softsims)
          + softsimError.ADAPTER.asRepeated().encodedSizeWithTag(3, value.reclaimList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DispatchExtSoftsimRsp value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.errorCode);
      SoftsimInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.softsims);
      softsimError.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.reclaimList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchExtSoftsimRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the later value overwrites the earlier one.
          case 1: builder.errorCode(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.softsims.add(SoftsimInfo.ADAPTER.decode(reader)); break;
          case 3: builder.reclaimList.add(softsimError.ADAPTER.decode(reader)); break;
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
    public DispatchExtSoftsimRsp redact(DispatchExtSoftsimRsp value) {
      Builder builder = value.newBuilder();
      // Elements are redacted through their own adapters; errorCode is kept unchanged and the
      // unknown fields are dropped.
      Internal.redactElements(builder.softsims, SoftsimInfo.ADAPTER);
      Internal.redactElements(builder.reclaimList, softsimError.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
