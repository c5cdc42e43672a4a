/*
 * Models one login answer as final fields. decode walks the tags into a Builder, build() rejects a
 * result without errorCode, and the constructor freezes both string lists, while newBuilder()
 * hands everything back as a mutable Builder for edits. encodedSize and encode visit tags 1 to 9
 * in the same order under the same null checks and then append the unknown-field bytes, so the
 * computed size matches the bytes written. The hash is computed once and cached, which relies on
 * no field changing after construction.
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
 * Answer to LoginReq.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Read by PrivacyFormat's LoginResp.format(), which concatenates every field (null shows as
 * "null"), so only errorCode is taken as required. mccList and plmnList are lists of strings.
 */
public final class LoginResp extends Message<LoginResp, LoginResp.Builder> {
  public static final ProtoAdapter<LoginResp> ADAPTER = new ProtoAdapter_LoginResp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not used by build() or decode, so an absent optional field stays
   * null and a missing errorCode fails build().
   */
  public static final Integer DEFAULT_ERRORCODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer errorCode;

  public static final String DEFAULT_SESSIONID = "";

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sessionId;

  public static final String DEFAULT_USERCODE = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String usercode;

  public static final String DEFAULT_PASSWORD = "";

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String password;

  public static final Integer DEFAULT_SERVERTIME = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer serverTime;

  public static final String DEFAULT_ACCESSTOKEN = "";

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accessToken;

  public static final Integer DEFAULT_VERFLAG = 0;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer verflag;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> mccList;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> plmnList;

  public LoginResp(Integer errorCode, String sessionId, String usercode, String password, Integer serverTime, String accessToken, Integer verflag, List<String> mccList, List<String> plmnList) {
    this(errorCode, sessionId, usercode, password, serverTime, accessToken, verflag, mccList, plmnList, ByteString.EMPTY);
  }

  public LoginResp(Integer errorCode, String sessionId, String usercode, String password, Integer serverTime, String accessToken, Integer verflag, List<String> mccList, List<String> plmnList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorCode = errorCode;
    this.sessionId = sessionId;
    this.usercode = usercode;
    this.password = password;
    this.serverTime = serverTime;
    this.accessToken = accessToken;
    this.verflag = verflag;
    // Both lists become unmodifiable copies, so the caller's lists can change later without
    // affecting this message.
    this.mccList = Internal.immutableCopyOf("mccList", mccList);
    this.plmnList = Internal.immutableCopyOf("plmnList", plmnList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorCode = errorCode;
    builder.sessionId = sessionId;
    builder.usercode = usercode;
    builder.password = password;
    builder.serverTime = serverTime;
    builder.accessToken = accessToken;
    builder.verflag = verflag;
    // Mutable copies, so edits made through the Builder leave this instance as it was.
    builder.mccList = Internal.copyOf("mccList", mccList);
    builder.plmnList = Internal.copyOf("plmnList", plmnList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginResp)) return false;
    LoginResp o = (LoginResp) other;
    // Compares the raw unknown bytes first, then each field with null-tolerant equality, and the
    // lists compare by content and order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorCode, o.errorCode)
        && Internal.equals(sessionId, o.sessionId)
        && Internal.equals(usercode, o.usercode)
        && Internal.equals(password, o.password)
        && Internal.equals(serverTime, o.serverTime)
        && Internal.equals(accessToken, o.accessToken)
        && Internal.equals(verflag, o.verflag)
        && mccList.equals(o.mccList)
        && plmnList.equals(o.plmnList);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, which can be reused because all fields are final and the
    // lists are unmodifiable copies, but a computed value of 0 is not cached and is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field, with 0 used for null, so field order
      // affects the hash.
      result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
      result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
      result = result * 37 + (usercode != null ? usercode.hashCode() : 0);
      result = result * 37 + (password != null ? password.hashCode() : 0);
      result = result * 37 + (serverTime != null ? serverTime.hashCode() : 0);
      result = result * 37 + (accessToken != null ? accessToken.hashCode() : 0);
      result = result * 37 + (verflag != null ? verflag.hashCode() : 0);
      result = result * 37 + mccList.hashCode();
      result = result * 37 + plmnList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (errorCode != null) builder.append(", errorCode=").append(errorCode);
    if (sessionId != null) builder.append(", sessionId=").append(sessionId);
    if (usercode != null) builder.append(", usercode=").append(usercode);
    if (password != null) builder.append(", password=").append(password);
    if (serverTime != null) builder.append(", serverTime=").append(serverTime);
    if (accessToken != null) builder.append(", accessToken=").append(accessToken);
    if (verflag != null) builder.append(", verflag=").append(verflag);
    if (!mccList.isEmpty()) builder.append(", mccList=").append(mccList);
    if (!plmnList.isEmpty()) builder.append(", plmnList=").append(plmnList);
    // Only non-null fields and non-empty lists appear. For example, errorCode=0 and mccList=[460]
    // build ", errorCode=0, mccList=[460]", whose leading ", " becomes LoginResp{, ending as
    // LoginResp{errorCode=0, mccList=[460]}.
    return builder.replace(0, 2, "LoginResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginResp, Builder> {
    /**
     * Public fields allow direct assignment as an alternative to the setters, and build() reads
     * whatever they hold at call time.
     */
    public Integer errorCode;

    public String sessionId;

    public String usercode;

    public String password;

    public Integer serverTime;

    public String accessToken;

    public Integer verflag;

    public List<String> mccList;

    public List<String> plmnList;

    public Builder() {
      // Both lists start empty and mutable so decode can append one element per tag-8 or tag-9
      // record.
      mccList = Internal.newMutableList();
      plmnList = Internal.newMutableList();
    }

    public Builder errorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder usercode(String usercode) {
      this.usercode = usercode;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public Builder serverTime(Integer serverTime) {
      this.serverTime = serverTime;
      return this;
    }

    public Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    public Builder verflag(Integer verflag) {
      this.verflag = verflag;
      return this;
    }

    public Builder mccList(List<String> mccList) {
      // Rejects a null list or one holding null, and keeps the list itself by reference until
      // build() copies it.
      Internal.checkElementsNotNull(mccList);
      this.mccList = mccList;
      return this;
    }

    public Builder plmnList(List<String> plmnList) {
      Internal.checkElementsNotNull(plmnList);
      this.plmnList = plmnList;
      return this;
    }

    @Override
    public LoginResp build() {
      if (errorCode == null) {
        // Decoding a body without tag 1 reaches this line too, so such input makes decode throw
        // instead of returning a LoginResp.
        throw Internal.missingRequiredFields(errorCode, "errorCode");
      }
      return new LoginResp(errorCode, sessionId, usercode, password, serverTime, accessToken, verflag, mccList, plmnList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginResp extends ProtoAdapter<LoginResp> {
    ProtoAdapter_LoginResp() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginResp.class);
    }

    @Override
    public int encodedSize(LoginResp value) {
      // For example, errorCode=0, sessionId="ab" and empty lists give 2 bytes for tag 1 (key and
      // varint 0) plus 4 for tag 2 (key, length and two chars), 6 in all, and each list element
      // adds its own key, length and bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.errorCode)
          + (value.sessionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sessionId) : 0)
          + (value.usercode != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.usercode) : 0)
          + (value.password != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.password) : 0)
          + (value.serverTime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.serverTime) : 0)
          + (value.accessToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.accessToken) : 0)
          + (value.verflag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.verflag) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.mccList)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.plmnList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginResp value) throws IOException {
      // encodeWithTag writes nothing for null, so an errorCode passed as null through a
      // constructor leaves tag 1 out of the output.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.errorCode);
      if (value.sessionId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sessionId);
      if (value.usercode != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.usercode);
      if (value.password != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.password);
      if (value.serverTime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.serverTime);
      if (value.accessToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.accessToken);
      if (value.verflag != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.verflag);
      // Strings cannot be packed, so each element is its own tag-8 record in list order, and an
      // empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.mccList);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.plmnList);
      // The unknown bytes go last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, and uint32 values above 2147483647
          // surface as negative Integers, for example 4294967295 becomes -1.
          case 1: builder.errorCode(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.sessionId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.usercode(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.serverTime(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.accessToken(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.verflag(ProtoAdapter.UINT32.decode(reader)); break;
          // Each record adds one string, so a list of n entries arrives as n separate tag-8
          // records.
          case 8: builder.mccList.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.plmnList.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unlisted tags keep their key and wire type and are written again by encode after tag
            // 9.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage before build() runs its required-field check.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LoginResp redact(LoginResp value) {
      // build() runs again on the copied fields, so redacting a value whose errorCode is null
      // throws.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
