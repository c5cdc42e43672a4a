/*
 * Holds thirteen required int32 readings, one per tag 1 to 13, as an immutable protobuf message,
 * plus any unrecognised fields read from the wire. Instances come from the all-argument
 * constructors, from Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag and
 * then calls build. build rejects a builder with any field still null, so values reaching a built
 * instance are never null. equals, hashCode, toString and the adapter all walk the same thirteen
 * fields in tag order, and unknown fields travel with the message so a decode followed by encode
 * keeps them.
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

public final class uc_led_signal extends Message<uc_led_signal, uc_led_signal.Builder> {
  /**
   * Shared by every instance through the superclass constructor; Message uses it for encoding, and
   * decode, encodedSize and redact live in it.
   */
  public static final ProtoAdapter<uc_led_signal> ADAPTER = new ProtoAdapter_uc_led_signal();

  private static final long serialVersionUID = 0L;

  /**
   * Zero defaults for each field. build does not fall back to them: a field left null still makes
   * build throw rather than take one of these values.
   */
  public static final Integer DEFAULT_MGSMSIGNALSTRENGTH = 0;

  public static final Integer DEFAULT_MGSMBITERRORRATE = 0;

  public static final Integer DEFAULT_MCDMADBM = 0;

  public static final Integer DEFAULT_MCDMAECIO = 0;

  public static final Integer DEFAULT_MEVDODBM = 0;

  public static final Integer DEFAULT_MEVDOECIO = 0;

  public static final Integer DEFAULT_MEVDOSNR = 0;

  public static final Integer DEFAULT_MLTESIGNALSTRENGTH = 0;

  public static final Integer DEFAULT_MLTERSRP = 0;

  public static final Integer DEFAULT_MLTERSRQ = 0;

  public static final Integer DEFAULT_MLTERSSNR = 0;

  public static final Integer DEFAULT_MLTECQI = 0;

  public static final Integer DEFAULT_MTDSCDMARSCP = 0;

  /**
   * REQUIRED label: Builder.build and therefore decode fail when this tag, or any of the other
   * twelve, never arrives. INT32 means each value is written as a varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mGsmSignalStrength;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mGsmBitErrorRate;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mCdmaDbm;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mCdmaEcio;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mEvdoDbm;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mEvdoEcio;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mEvdoSnr;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mLteSignalStrength;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mLteRsrp;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mLteRsrq;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mLteRssnr;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mLteCqi;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mTdScdmaRscp;

  /**
   * Starts with no unknown fields; the arguments are stored without null checks, unlike
   * Builder.build.
   */
  public uc_led_signal(Integer mGsmSignalStrength, Integer mGsmBitErrorRate, Integer mCdmaDbm,
      Integer mCdmaEcio, Integer mEvdoDbm, Integer mEvdoEcio, Integer mEvdoSnr,
      Integer mLteSignalStrength, Integer mLteRsrp, Integer mLteRsrq, Integer mLteRssnr,
      Integer mLteCqi, Integer mTdScdmaRscp) {
    this(mGsmSignalStrength, mGsmBitErrorRate, mCdmaDbm, mCdmaEcio, mEvdoDbm, mEvdoEcio, mEvdoSnr, mLteSignalStrength, mLteRsrp, mLteRsrq, mLteRssnr, mLteCqi, mTdScdmaRscp, ByteString.EMPTY);
  }

  /**
   * unknownFields holds raw encoded bytes of tags this class does not know; encode writes them
   * back out after the known fields.
   */
  public uc_led_signal(Integer mGsmSignalStrength, Integer mGsmBitErrorRate, Integer mCdmaDbm,
      Integer mCdmaEcio, Integer mEvdoDbm, Integer mEvdoEcio, Integer mEvdoSnr,
      Integer mLteSignalStrength, Integer mLteRsrp, Integer mLteRsrq, Integer mLteRssnr,
      Integer mLteCqi, Integer mTdScdmaRscp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mGsmSignalStrength = mGsmSignalStrength;
    this.mGsmBitErrorRate = mGsmBitErrorRate;
    this.mCdmaDbm = mCdmaDbm;
    this.mCdmaEcio = mCdmaEcio;
    this.mEvdoDbm = mEvdoDbm;
    this.mEvdoEcio = mEvdoEcio;
    this.mEvdoSnr = mEvdoSnr;
    this.mLteSignalStrength = mLteSignalStrength;
    this.mLteRsrp = mLteRsrp;
    this.mLteRsrq = mLteRsrq;
    this.mLteRssnr = mLteRssnr;
    this.mLteCqi = mLteCqi;
    this.mTdScdmaRscp = mTdScdmaRscp;
  }

  /**
   * Copies every field and the unknown fields, so calling build on the result without changes
   * gives an instance equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mGsmSignalStrength = mGsmSignalStrength;
    builder.mGsmBitErrorRate = mGsmBitErrorRate;
    builder.mCdmaDbm = mCdmaDbm;
    builder.mCdmaEcio = mCdmaEcio;
    builder.mEvdoDbm = mEvdoDbm;
    builder.mEvdoEcio = mEvdoEcio;
    builder.mEvdoSnr = mEvdoSnr;
    builder.mLteSignalStrength = mLteSignalStrength;
    builder.mLteRsrp = mLteRsrp;
    builder.mLteRsrq = mLteRsrq;
    builder.mLteRssnr = mLteRssnr;
    builder.mLteCqi = mLteCqi;
    builder.mTdScdmaRscp = mTdScdmaRscp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields first, then each value with equals, so a null field in either object
   * would throw here; instances from build never hold null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof uc_led_signal)) return false;
    uc_led_signal o = (uc_led_signal) other;
    return unknownFields().equals(o.unknownFields()) && mGsmSignalStrength.equals(o.mGsmSignalStrength) && mGsmBitErrorRate.equals(o.mGsmBitErrorRate) && mCdmaDbm.equals(o.mCdmaDbm) && mCdmaEcio.equals(o.mCdmaEcio) && mEvdoDbm.equals(o.mEvdoDbm) && mEvdoEcio.equals(o.mEvdoEcio) && mEvdoSnr.equals(o.mEvdoSnr) && mLteSignalStrength.equals(o.mLteSignalStrength) && mLteRsrp.equals(o.mLteRsrp) && mLteRsrq.equals(o.mLteRsrq) && mLteRssnr.equals(o.mLteRssnr) && mLteCqi.equals(o.mLteCqi) && mTdScdmaRscp.equals(o.mTdScdmaRscp);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
   * that really comes out as 0 is simply recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, so order matters: starting from
      // u, with values 1 and 2 the first two steps give u*37+1, then (u*37+1)*37+2.
      result = result * 37 + mGsmSignalStrength.hashCode();
      result = result * 37 + mGsmBitErrorRate.hashCode();
      result = result * 37 + mCdmaDbm.hashCode();
      result = result * 37 + mCdmaEcio.hashCode();
      result = result * 37 + mEvdoDbm.hashCode();
      result = result * 37 + mEvdoEcio.hashCode();
      result = result * 37 + mEvdoSnr.hashCode();
      result = result * 37 + mLteSignalStrength.hashCode();
      result = result * 37 + mLteRsrp.hashCode();
      result = result * 37 + mLteRsrq.hashCode();
      result = result * 37 + mLteRssnr.hashCode();
      result = result * 37 + mLteCqi.hashCode();
      result = result * 37 + mTdScdmaRscp.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Every field is appended with a leading ", ", so the first two characters are later swapped for
   * the class-name prefix.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", mGsmSignalStrength=").append(mGsmSignalStrength);
    builder.append(", mGsmBitErrorRate=").append(mGsmBitErrorRate);
    builder.append(", mCdmaDbm=").append(mCdmaDbm);
    builder.append(", mCdmaEcio=").append(mCdmaEcio);
    builder.append(", mEvdoDbm=").append(mEvdoDbm);
    builder.append(", mEvdoEcio=").append(mEvdoEcio);
    builder.append(", mEvdoSnr=").append(mEvdoSnr);
    builder.append(", mLteSignalStrength=").append(mLteSignalStrength);
    builder.append(", mLteRsrp=").append(mLteRsrp);
    builder.append(", mLteRsrq=").append(mLteRsrq);
    builder.append(", mLteRssnr=").append(mLteRssnr);
    builder.append(", mLteCqi=").append(mLteCqi);
    builder.append(", mTdScdmaRscp=").append(mTdScdmaRscp);
    // With values 5 and 0 the text starts "uc_led_signal{mGsmSignalStrength=5, mGsmBitErrorRate=0"
    // and, after all thirteen fields, ends with "}".
    return builder.replace(0, 2, "uc_led_signal{").append('}').toString();
  }

  /**
   * Mutable holder whose fields all start null; each setter returns the same builder so calls
   * chain, and build is where required fields are checked.
   */
  public static final class Builder extends Message.Builder<uc_led_signal, Builder> {
    public Integer mGsmSignalStrength;

    public Integer mGsmBitErrorRate;

    public Integer mCdmaDbm;

    public Integer mCdmaEcio;

    public Integer mEvdoDbm;

    public Integer mEvdoEcio;

    public Integer mEvdoSnr;

    public Integer mLteSignalStrength;

    public Integer mLteRsrp;

    public Integer mLteRsrq;

    public Integer mLteRssnr;

    public Integer mLteCqi;

    public Integer mTdScdmaRscp;

    public Builder() {
    }

    /**
     * Calling a setter again, or receiving the same tag twice while decoding, just replaces the
     * earlier value.
     */
    public Builder mGsmSignalStrength(Integer mGsmSignalStrength) {
      this.mGsmSignalStrength = mGsmSignalStrength;
      return this;
    }

    public Builder mGsmBitErrorRate(Integer mGsmBitErrorRate) {
      this.mGsmBitErrorRate = mGsmBitErrorRate;
      return this;
    }

    public Builder mCdmaDbm(Integer mCdmaDbm) {
      this.mCdmaDbm = mCdmaDbm;
      return this;
    }

    public Builder mCdmaEcio(Integer mCdmaEcio) {
      this.mCdmaEcio = mCdmaEcio;
      return this;
    }

    public Builder mEvdoDbm(Integer mEvdoDbm) {
      this.mEvdoDbm = mEvdoDbm;
      return this;
    }

    public Builder mEvdoEcio(Integer mEvdoEcio) {
      this.mEvdoEcio = mEvdoEcio;
      return this;
    }

    public Builder mEvdoSnr(Integer mEvdoSnr) {
      this.mEvdoSnr = mEvdoSnr;
      return this;
    }

    public Builder mLteSignalStrength(Integer mLteSignalStrength) {
      this.mLteSignalStrength = mLteSignalStrength;
      return this;
    }

    public Builder mLteRsrp(Integer mLteRsrp) {
      this.mLteRsrp = mLteRsrp;
      return this;
    }

    public Builder mLteRsrq(Integer mLteRsrq) {
      this.mLteRsrq = mLteRsrq;
      return this;
    }

    public Builder mLteRssnr(Integer mLteRssnr) {
      this.mLteRssnr = mLteRssnr;
      return this;
    }

    public Builder mLteCqi(Integer mLteCqi) {
      this.mLteCqi = mLteCqi;
      return this;
    }

    public Builder mTdScdmaRscp(Integer mTdScdmaRscp) {
      this.mTdScdmaRscp = mTdScdmaRscp;
      return this;
    }

    /**
     * Checks all thirteen fields before constructing, so a partly filled builder cannot yield an
     * instance with a null field.
     */
    @Override
    public uc_led_signal build() {
      if (mGsmSignalStrength == null || mGsmBitErrorRate == null || mCdmaDbm == null || mCdmaEcio == null || mEvdoDbm == null || mEvdoEcio == null || mEvdoSnr == null || mLteSignalStrength == null || mLteRsrp == null || mLteRsrq == null || mLteRssnr == null || mLteCqi == null || mTdScdmaRscp == null) {
        // The library call builds an exception that lists the names of every field still null, not
        // just the first one.
        throw Internal.missingRequiredFields(mGsmSignalStrength, "mGsmSignalStrength", mGsmBitErrorRate, "mGsmBitErrorRate", mCdmaDbm, "mCdmaDbm", mCdmaEcio, "mCdmaEcio", mEvdoDbm, "mEvdoDbm", mEvdoEcio, "mEvdoEcio", mEvdoSnr, "mEvdoSnr", mLteSignalStrength, "mLteSignalStrength", mLteRsrp, "mLteRsrp", mLteRsrq, "mLteRsrq", mLteRssnr, "mLteRssnr", mLteCqi, "mLteCqi", mTdScdmaRscp, "mTdScdmaRscp");
      }
      // Hands over any unknown fields gathered by addUnknownField during decode or copied in by
      // newBuilder.
      return new uc_led_signal(mGsmSignalStrength, mGsmBitErrorRate, mCdmaDbm, mCdmaEcio, mEvdoDbm, mEvdoEcio, mEvdoSnr, mLteSignalStrength, mLteRsrp, mLteRsrq, mLteRssnr, mLteCqi, mTdScdmaRscp, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding means that when this message sits inside another one it is written
   * as a length prefix followed by these bytes.
   */
  private static final class ProtoAdapter_uc_led_signal extends ProtoAdapter<uc_led_signal> {
    ProtoAdapter_uc_led_signal() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_led_signal.class);
    }

    /**
     * Must agree byte for byte with encode. Tags 1 to 13 each take one key byte; a varint int32 of
     * 5 then needs one more byte, while a negative value is sign-extended to ten, so -1 costs 11
     * bytes.
     */
    @Override
    public int encodedSize(uc_led_signal value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.mGsmSignalStrength)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.mGsmBitErrorRate)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.mCdmaDbm)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.mCdmaEcio)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.mEvdoDbm)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.mEvdoEcio)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.mEvdoSnr)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.mLteSignalStrength)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.mLteRsrp)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.mLteRsrq)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.mLteRssnr)
          + ProtoAdapter.INT32.encodedSizeWithTag(12, value.mLteCqi)
          + ProtoAdapter.INT32.encodedSizeWithTag(13, value.mTdScdmaRscp)
          + value.unknownFields().size();
    }

    /**
     * Writes the known fields in tag order, 1 to 13, then appends the raw unknown bytes as they
     * were stored.
     */
    @Override
    public void encode(ProtoWriter writer, uc_led_signal value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mGsmSignalStrength);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mGsmBitErrorRate);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mCdmaDbm);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mCdmaEcio);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mEvdoDbm);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.mEvdoEcio);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.mEvdoSnr);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.mLteSignalStrength);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.mLteRsrp);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.mLteRsrq);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.mLteRssnr);
      ProtoAdapter.INT32.encodeWithTag(writer, 12, value.mLteCqi);
      ProtoAdapter.INT32.encodeWithTag(writer, 13, value.mTdScdmaRscp);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the end of the current message; known tags go to the matching builder
     * setter and the final build enforces that all required tags were seen.
     */
    @Override
    public uc_led_signal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessage below so the reader knows where this
      // message's bytes stop.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mGsmSignalStrength(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.mGsmBitErrorRate(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.mCdmaDbm(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.mCdmaEcio(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.mEvdoDbm(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.mEvdoEcio(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.mEvdoSnr(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.mLteSignalStrength(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.mLteRsrp(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.mLteRsrq(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.mLteRssnr(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.mLteCqi(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.mTdScdmaRscp(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are decoded with the raw adapter for their wire type and stored, so
          // re-encoding this message reproduces them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing the message before build means a missing required field is reported only after
      // every byte of this message has been read.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is marked as redacted, so every value is kept and only the unknown fields are
     * removed.
     */
    @Override
    public uc_led_signal redact(uc_led_signal value) {
      Builder builder = value.newBuilder();
      // The builder already holds copies of the unknown fields from newBuilder, so they must be
      // cleared before build.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
