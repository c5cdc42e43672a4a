/*
 * Defines an immutable protocol-buffer message of 21 nullable singular fields and two repeated
 * nested-message lists, with a mutable Builder and the ProtoAdapter that reads and writes it.
 * Encoding goes through encodedSize and encode, which walk tags 1 to 23 in order, skip null
 * singular fields, and append any retained unknown bytes last. Decoding fills a fresh Builder tag
 * by tag and calls build, which hands everything to the full constructor. That constructor freezes
 * both lists, so an instance never changes after it is made. newBuilder goes the other way and
 * copies an instance back into editable form.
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
 * Answer to SwitchVsimReq.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * imsi and virtualImei are uint64 (read through toString()); ki and opc are strings (their length
 * is logged). bamRouterIpv4Addr is a uint32 address, the ports uint32, bamRouterIpv6Addr a string.
 */
public final class SwitchVsimResp extends Message<SwitchVsimResp, SwitchVsimResp.Builder> {
  /**
   * Every instance passes this adapter to Message. Other messages refer to an adapter by the text
   * "Class#ADAPTER", as tags 6 and 13 below do, so renaming this field breaks that lookup for
   * anything that nests SwitchVsimResp.
   */
  public static final ProtoAdapter<SwitchVsimResp> ADAPTER = new ProtoAdapter_SwitchVsimResp();

  /**
   * Message is Serializable, and a fixed UID keeps the Java serialized form of this class stable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads the DEFAULT_ constants. A field absent on the wire decodes to
   * null, not 0, so a caller that wants the default must apply it itself.
   */
  public static final Long DEFAULT_IMSI = 0L;

  /**
   * UINT64 is carried in a signed Long, so a wire value above Long.MAX_VALUE shows up in Java as a
   * negative number.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long imsi;

  public static final Long DEFAULT_VIRTUALIMEI = 0L;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long virtualImei;

  public static final String DEFAULT_APN = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String apn;

  public static final Boolean DEFAULT_VSIM_ROAM_ENABLE = false;

  /**
   * A null here means the field was absent, which differs from an explicit false. Only the
   * non-null case is written by encode.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean vsim_roam_enable;

  public static final Integer DEFAULT_RAT = 0;

  /**
   * UINT32 is held in a signed Integer. For example, a wire value of 4294967295 reads as -1;
   * Integer.toUnsignedLong recovers 4294967295.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer rat;

  /**
   * This list is never null on a built instance. When no tag-6 record arrives it is empty. Each
   * element is written as its own tag-6 record, in list order.
   */
  @WireField(
      tag = 6,
      adapter = "com.ixvonia.framework.protocol.protobuf.EquivalentPlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EquivalentPlmnInfo> eplmnlist;

  public static final Integer DEFAULT_BAMROUTERIPV4ADDR = 0;

  /**
   * This is an unsigned 32-bit value in a signed Integer, so values from 2^31 upward appear
   * negative. Convert with Integer.toUnsignedLong before doing any arithmetic on it.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer bamRouterIpv4Addr;

  public static final Integer DEFAULT_BAMROUTERIPV4PORT = 0;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer bamRouterIpv4Port;

  public static final String DEFAULT_BAMROUTERIPV6ADDR = "";

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bamRouterIpv6Addr;

  public static final Integer DEFAULT_BAMROUTERIPV6PORT = 0;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer bamRouterIpv6Port;

  public static final Integer DEFAULT_FLOWAUTHPARAM = 0;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer flowauthParam;

  public static final String DEFAULT_DOMAINNAME = "";

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String domainName;

  /**
   * This list has the same rules as eplmnlist: it is never null, it is empty when absent, and it
   * holds one tag-13 record per element.
   */
  @WireField(
      tag = 13,
      adapter = "com.ixvonia.framework.protocol.protobuf.FplmnPlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FplmnPlmnInfo> fplmnList;

  public static final Integer DEFAULT_VSIM_TYPE = 0;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer vsim_type;

  public static final String DEFAULT_SOFTSIM_ICCID = "";

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String softsim_iccid;

  public static final String DEFAULT_SOFTSIM_MSISDN = "";

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String softsim_msisdn;

  public static final Integer DEFAULT_ENCRYPTION_TYPE = 0;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer encryption_type;

  public static final String DEFAULT_KI = "";

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ki;

  public static final String DEFAULT_OPC = "";

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String opc;

  public static final Integer DEFAULT_IMAGE_ID = 0;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer image_id;

  public static final Integer DEFAULT_SUPPRTDOMAIN = 0;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer supprtDomain;

  public static final Integer DEFAULT_SIMTYPE = 0;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer simType;

  public static final Boolean DEFAULT_SAMEOPERATOR = false;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean sameOperator;

  /**
   * This convenience form passes ByteString.EMPTY, so a message built this way carries no unknown
   * fields and encodes only the 23 known tags.
   */
  public SwitchVsimResp(Long imsi, Long virtualImei, String apn, Boolean vsim_roam_enable, Integer rat, List<EquivalentPlmnInfo> eplmnlist, Integer bamRouterIpv4Addr, Integer bamRouterIpv4Port, String bamRouterIpv6Addr, Integer bamRouterIpv6Port, Integer flowauthParam, String domainName, List<FplmnPlmnInfo> fplmnList, Integer vsim_type, String softsim_iccid, String softsim_msisdn, Integer encryption_type, String ki, String opc, Integer image_id, Integer supprtDomain, Integer simType, Boolean sameOperator) {
    this(imsi, virtualImei, apn, vsim_roam_enable, rat, eplmnlist, bamRouterIpv4Addr, bamRouterIpv4Port, bamRouterIpv6Addr, bamRouterIpv6Port, flowauthParam, domainName, fplmnList, vsim_type, softsim_iccid, softsim_msisdn, encryption_type, ki, opc, image_id, supprtDomain, simType, sameOperator, ByteString.EMPTY);
  }

  public SwitchVsimResp(Long imsi, Long virtualImei, String apn, Boolean vsim_roam_enable, Integer rat, List<EquivalentPlmnInfo> eplmnlist, Integer bamRouterIpv4Addr, Integer bamRouterIpv4Port, String bamRouterIpv6Addr, Integer bamRouterIpv6Port, Integer flowauthParam, String domainName, List<FplmnPlmnInfo> fplmnList, Integer vsim_type, String softsim_iccid, String softsim_msisdn, Integer encryption_type, String ki, String opc, Integer image_id, Integer supprtDomain, Integer simType, Boolean sameOperator, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown bytes. unknownFields(), encode, equals and
    // hashCode all read them from there.
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.virtualImei = virtualImei;
    this.apn = apn;
    this.vsim_roam_enable = vsim_roam_enable;
    this.rat = rat;
    // Internal.immutableCopyOf rejects a null list. It also gives the field an unmodifiable list,
    // so later changes to a Builder's list cannot reach this instance.
    this.eplmnlist = Internal.immutableCopyOf("eplmnlist", eplmnlist);
    this.bamRouterIpv4Addr = bamRouterIpv4Addr;
    this.bamRouterIpv4Port = bamRouterIpv4Port;
    this.bamRouterIpv6Addr = bamRouterIpv6Addr;
    this.bamRouterIpv6Port = bamRouterIpv6Port;
    this.flowauthParam = flowauthParam;
    this.domainName = domainName;
    this.fplmnList = Internal.immutableCopyOf("fplmnList", fplmnList);
    this.vsim_type = vsim_type;
    this.softsim_iccid = softsim_iccid;
    this.softsim_msisdn = softsim_msisdn;
    this.encryption_type = encryption_type;
    this.ki = ki;
    this.opc = opc;
    this.image_id = image_id;
    this.supprtDomain = supprtDomain;
    this.simType = simType;
    this.sameOperator = sameOperator;
  }

  /**
   * The builder starts from this message's current values. A caller can therefore change one field
   * and build again without retyping the other 22.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.virtualImei = virtualImei;
    builder.apn = apn;
    builder.vsim_roam_enable = vsim_roam_enable;
    builder.rat = rat;
    // The builder needs a mutable copy of each list, because decode-style add calls on it must not
    // touch this frozen instance.
    builder.eplmnlist = Internal.copyOf("eplmnlist", eplmnlist);
    builder.bamRouterIpv4Addr = bamRouterIpv4Addr;
    builder.bamRouterIpv4Port = bamRouterIpv4Port;
    builder.bamRouterIpv6Addr = bamRouterIpv6Addr;
    builder.bamRouterIpv6Port = bamRouterIpv6Port;
    builder.flowauthParam = flowauthParam;
    builder.domainName = domainName;
    builder.fplmnList = Internal.copyOf("fplmnList", fplmnList);
    builder.vsim_type = vsim_type;
    builder.softsim_iccid = softsim_iccid;
    builder.softsim_msisdn = softsim_msisdn;
    builder.encryption_type = encryption_type;
    builder.ki = ki;
    builder.opc = opc;
    builder.image_id = image_id;
    builder.supprtDomain = supprtDomain;
    builder.simType = simType;
    builder.sameOperator = sameOperator;
    // Unknown fields are carried over, so building the result again re-encodes bytes for tags this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SwitchVsimResp)) return false;
    SwitchVsimResp o = (SwitchVsimResp) other;
    // Unknown bytes are compared first. Two messages with identical known fields but different
    // unknown bytes are unequal. Internal.equals treats two nulls as equal. The lists are compared
    // directly because they are never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(virtualImei, o.virtualImei)
        && Internal.equals(apn, o.apn)
        && Internal.equals(vsim_roam_enable, o.vsim_roam_enable)
        && Internal.equals(rat, o.rat)
        && eplmnlist.equals(o.eplmnlist)
        && Internal.equals(bamRouterIpv4Addr, o.bamRouterIpv4Addr)
        && Internal.equals(bamRouterIpv4Port, o.bamRouterIpv4Port)
        && Internal.equals(bamRouterIpv6Addr, o.bamRouterIpv6Addr)
        && Internal.equals(bamRouterIpv6Port, o.bamRouterIpv6Port)
        && Internal.equals(flowauthParam, o.flowauthParam)
        && Internal.equals(domainName, o.domainName)
        && fplmnList.equals(o.fplmnList)
        && Internal.equals(vsim_type, o.vsim_type)
        && Internal.equals(softsim_iccid, o.softsim_iccid)
        && Internal.equals(softsim_msisdn, o.softsim_msisdn)
        && Internal.equals(encryption_type, o.encryption_type)
        && Internal.equals(ki, o.ki)
        && Internal.equals(opc, o.opc)
        && Internal.equals(image_id, o.image_id)
        && Internal.equals(supprtDomain, o.supprtDomain)
        && Internal.equals(simType, o.simType)
        && Internal.equals(sameOperator, o.sameOperator);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed. A
    // message whose hash really is 0 recomputes on each call, which is correct but not cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, with 0 for null.
      // For example, if the unknown-fields hash is h and imsi is 5, this gives h*37+5. A null
      // virtualImei then gives (h*37+5)*37. Int overflow simply wraps.
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (virtualImei != null ? virtualImei.hashCode() : 0);
      result = result * 37 + (apn != null ? apn.hashCode() : 0);
      result = result * 37 + (vsim_roam_enable != null ? vsim_roam_enable.hashCode() : 0);
      result = result * 37 + (rat != null ? rat.hashCode() : 0);
      result = result * 37 + eplmnlist.hashCode();
      result = result * 37 + (bamRouterIpv4Addr != null ? bamRouterIpv4Addr.hashCode() : 0);
      result = result * 37 + (bamRouterIpv4Port != null ? bamRouterIpv4Port.hashCode() : 0);
      result = result * 37 + (bamRouterIpv6Addr != null ? bamRouterIpv6Addr.hashCode() : 0);
      result = result * 37 + (bamRouterIpv6Port != null ? bamRouterIpv6Port.hashCode() : 0);
      result = result * 37 + (flowauthParam != null ? flowauthParam.hashCode() : 0);
      result = result * 37 + (domainName != null ? domainName.hashCode() : 0);
      result = result * 37 + fplmnList.hashCode();
      result = result * 37 + (vsim_type != null ? vsim_type.hashCode() : 0);
      result = result * 37 + (softsim_iccid != null ? softsim_iccid.hashCode() : 0);
      result = result * 37 + (softsim_msisdn != null ? softsim_msisdn.hashCode() : 0);
      result = result * 37 + (encryption_type != null ? encryption_type.hashCode() : 0);
      result = result * 37 + (ki != null ? ki.hashCode() : 0);
      result = result * 37 + (opc != null ? opc.hashCode() : 0);
      result = result * 37 + (image_id != null ? image_id.hashCode() : 0);
      result = result * 37 + (supprtDomain != null ? supprtDomain.hashCode() : 0);
      result = result * 37 + (simType != null ? simType.hashCode() : 0);
      result = result * 37 + (sameOperator != null ? sameOperator.hashCode() : 0);
      // The write happens only once the full value is known, so a concurrent reader sees either 0
      // or the final hash.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds ", name=value", and empty lists and null fields add nothing. The
    // leading ", " of the first entry is swapped for the class name at the end.
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (virtualImei != null) builder.append(", virtualImei=").append(virtualImei);
    if (apn != null) builder.append(", apn=").append(apn);
    if (vsim_roam_enable != null) builder.append(", vsim_roam_enable=").append(vsim_roam_enable);
    if (rat != null) builder.append(", rat=").append(rat);
    if (!eplmnlist.isEmpty()) builder.append(", eplmnlist=").append(eplmnlist);
    if (bamRouterIpv4Addr != null) builder.append(", bamRouterIpv4Addr=").append(bamRouterIpv4Addr);
    if (bamRouterIpv4Port != null) builder.append(", bamRouterIpv4Port=").append(bamRouterIpv4Port);
    if (bamRouterIpv6Addr != null) builder.append(", bamRouterIpv6Addr=").append(bamRouterIpv6Addr);
    if (bamRouterIpv6Port != null) builder.append(", bamRouterIpv6Port=").append(bamRouterIpv6Port);
    if (flowauthParam != null) builder.append(", flowauthParam=").append(flowauthParam);
    if (domainName != null) builder.append(", domainName=").append(domainName);
    if (!fplmnList.isEmpty()) builder.append(", fplmnList=").append(fplmnList);
    if (vsim_type != null) builder.append(", vsim_type=").append(vsim_type);
    if (softsim_iccid != null) builder.append(", softsim_iccid=").append(softsim_iccid);
    if (softsim_msisdn != null) builder.append(", softsim_msisdn=").append(softsim_msisdn);
    if (encryption_type != null) builder.append(", encryption_type=").append(encryption_type);
    if (ki != null) builder.append(", ki=").append(ki);
    if (opc != null) builder.append(", opc=").append(opc);
    if (image_id != null) builder.append(", image_id=").append(image_id);
    if (supprtDomain != null) builder.append(", supprtDomain=").append(supprtDomain);
    if (simType != null) builder.append(", simType=").append(simType);
    if (sameOperator != null) builder.append(", sameOperator=").append(sameOperator);
    // For example, imsi=5 and rat=2 build ", imsi=5, rat=2", which becomes "SwitchVsimResp{imsi=5,
    // rat=2}". With nothing set, the buffer is empty. replace clamps the end index to 0, which
    // yields "SwitchVsimResp{}".
    return builder.replace(0, 2, "SwitchVsimResp{").append('}').toString();
  }

  /**
   * The Builder is a mutable staging area whose public fields can be set directly or through the
   * chaining setters. build checks no field, so any of them may still be null.
   */
  public static final class Builder extends Message.Builder<SwitchVsimResp, Builder> {
    public Long imsi;

    public Long virtualImei;

    public String apn;

    public Boolean vsim_roam_enable;

    public Integer rat;

    public List<EquivalentPlmnInfo> eplmnlist;

    public Integer bamRouterIpv4Addr;

    public Integer bamRouterIpv4Port;

    public String bamRouterIpv6Addr;

    public Integer bamRouterIpv6Port;

    public Integer flowauthParam;

    public String domainName;

    public List<FplmnPlmnInfo> fplmnList;

    public Integer vsim_type;

    public String softsim_iccid;

    public String softsim_msisdn;

    public Integer encryption_type;

    public String ki;

    public String opc;

    public Integer image_id;

    public Integer supprtDomain;

    public Integer simType;

    public Boolean sameOperator;

    public Builder() {
      // Both lists start as empty mutable lists. This lets decode add elements straight into them
      // and keeps build from ever receiving a null list unless a setter put one there.
      eplmnlist = Internal.newMutableList();
      fplmnList = Internal.newMutableList();
    }

    /**
     * The setter stores the value as given and returns this so calls can be chained. A null clears
     * the field, and encode then omits it.
     */
    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder virtualImei(Long virtualImei) {
      this.virtualImei = virtualImei;
      return this;
    }

    public Builder apn(String apn) {
      this.apn = apn;
      return this;
    }

    public Builder vsim_roam_enable(Boolean vsim_roam_enable) {
      this.vsim_roam_enable = vsim_roam_enable;
      return this;
    }

    public Builder rat(Integer rat) {
      this.rat = rat;
      return this;
    }

    /**
     * checkElementsNotNull rejects a null list or a null element up front. The caller's list
     * object itself is kept, so changes the caller makes before build still show up.
     */
    public Builder eplmnlist(List<EquivalentPlmnInfo> eplmnlist) {
      Internal.checkElementsNotNull(eplmnlist);
      this.eplmnlist = eplmnlist;
      return this;
    }

    public Builder bamRouterIpv4Addr(Integer bamRouterIpv4Addr) {
      this.bamRouterIpv4Addr = bamRouterIpv4Addr;
      return this;
    }

    public Builder bamRouterIpv4Port(Integer bamRouterIpv4Port) {
      this.bamRouterIpv4Port = bamRouterIpv4Port;
      return this;
    }

    public Builder bamRouterIpv6Addr(String bamRouterIpv6Addr) {
      this.bamRouterIpv6Addr = bamRouterIpv6Addr;
      return this;
    }

    public Builder bamRouterIpv6Port(Integer bamRouterIpv6Port) {
      this.bamRouterIpv6Port = bamRouterIpv6Port;
      return this;
    }

    public Builder flowauthParam(Integer flowauthParam) {
      this.flowauthParam = flowauthParam;
      return this;
    }

    public Builder domainName(String domainName) {
      this.domainName = domainName;
      return this;
    }

    /**
     * This setter has the same contract as eplmnlist: null lists and null elements are refused,
     * and the list object passed in is stored as is.
     */
    public Builder fplmnList(List<FplmnPlmnInfo> fplmnList) {
      Internal.checkElementsNotNull(fplmnList);
      this.fplmnList = fplmnList;
      return this;
    }

    public Builder vsim_type(Integer vsim_type) {
      this.vsim_type = vsim_type;
      return this;
    }

    public Builder softsim_iccid(String softsim_iccid) {
      this.softsim_iccid = softsim_iccid;
      return this;
    }

    public Builder softsim_msisdn(String softsim_msisdn) {
      this.softsim_msisdn = softsim_msisdn;
      return this;
    }

    public Builder encryption_type(Integer encryption_type) {
      this.encryption_type = encryption_type;
      return this;
    }

    public Builder ki(String ki) {
      this.ki = ki;
      return this;
    }

    public Builder opc(String opc) {
      this.opc = opc;
      return this;
    }

    public Builder image_id(Integer image_id) {
      this.image_id = image_id;
      return this;
    }

    public Builder supprtDomain(Integer supprtDomain) {
      this.supprtDomain = supprtDomain;
      return this;
    }

    public Builder simType(Integer simType) {
      this.simType = simType;
      return this;
    }

    public Builder sameOperator(Boolean sameOperator) {
      this.sameOperator = sameOperator;
      return this;
    }

    /**
     * Unknown fields gathered by addUnknownField during decode, or carried over by newBuilder, are
     * assembled here. The constructor then freezes both lists.
     */
    @Override
    public SwitchVsimResp build() {
      return new SwitchVsimResp(imsi, virtualImei, apn, vsim_roam_enable, rat, eplmnlist, bamRouterIpv4Addr, bamRouterIpv4Port, bamRouterIpv6Addr, bamRouterIpv6Port, flowauthParam, domainName, fplmnList, vsim_type, softsim_iccid, softsim_msisdn, encryption_type, ki, opc, image_id, supprtDomain, simType, sameOperator, super.buildUnknownFields());
    }
  }

  /**
   * The adapter uses LENGTH_DELIMITED because, when this message is nested in another, it travels
   * as one length-prefixed record.
   */
  private static final class ProtoAdapter_SwitchVsimResp extends ProtoAdapter<SwitchVsimResp> {
    ProtoAdapter_SwitchVsimResp() {
      super(FieldEncoding.LENGTH_DELIMITED, SwitchVsimResp.class);
    }

    /**
     * The size must match what encode writes byte for byte, because a writer prefixes a nested
     * message with this length. Null fields add 0, each list adds one tagged record per element,
     * and unknown bytes add their raw size.
     */
    @Override
    public int encodedSize(SwitchVsimResp value) {
      // For example, imsi=5 costs 2 bytes: a one-byte key of (1<<3)|0 = 8, plus a one-byte varint
      // 5. Tags 16 to 23 need a two-byte key, since 16<<3 = 128 no longer fits in one varint byte.
      return (value.imsi != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.imsi) : 0)
          + (value.virtualImei != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.virtualImei) : 0)
          + (value.apn != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.apn) : 0)
          + (value.vsim_roam_enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.vsim_roam_enable) : 0)
          + (value.rat != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.rat) : 0)
          + EquivalentPlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.eplmnlist)
          + (value.bamRouterIpv4Addr != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.bamRouterIpv4Addr) : 0)
          + (value.bamRouterIpv4Port != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.bamRouterIpv4Port) : 0)
          + (value.bamRouterIpv6Addr != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.bamRouterIpv6Addr) : 0)
          + (value.bamRouterIpv6Port != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.bamRouterIpv6Port) : 0)
          + (value.flowauthParam != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.flowauthParam) : 0)
          + (value.domainName != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.domainName) : 0)
          + FplmnPlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(13, value.fplmnList)
          + (value.vsim_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(14, value.vsim_type) : 0)
          + (value.softsim_iccid != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.softsim_iccid) : 0)
          + (value.softsim_msisdn != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.softsim_msisdn) : 0)
          + (value.encryption_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(17, value.encryption_type) : 0)
          + (value.ki != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.ki) : 0)
          + (value.opc != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.opc) : 0)
          + (value.image_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(20, value.image_id) : 0)
          + (value.supprtDomain != null ? ProtoAdapter.UINT32.encodedSizeWithTag(21, value.supprtDomain) : 0)
          + (value.simType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(22, value.simType) : 0)
          + (value.sameOperator != null ? ProtoAdapter.BOOL.encodedSizeWithTag(23, value.sameOperator) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in ascending tag order, with null singular fields left out. The list
     * adapters write nothing for an empty list.
     */
    @Override
    public void encode(ProtoWriter writer, SwitchVsimResp value) throws IOException {
      if (value.imsi != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.imsi);
      if (value.virtualImei != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.virtualImei);
      if (value.apn != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.apn);
      if (value.vsim_roam_enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.vsim_roam_enable);
      if (value.rat != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.rat);
      EquivalentPlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.eplmnlist);
      if (value.bamRouterIpv4Addr != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.bamRouterIpv4Addr);
      if (value.bamRouterIpv4Port != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.bamRouterIpv4Port);
      if (value.bamRouterIpv6Addr != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bamRouterIpv6Addr);
      if (value.bamRouterIpv6Port != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.bamRouterIpv6Port);
      if (value.flowauthParam != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.flowauthParam);
      if (value.domainName != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.domainName);
      FplmnPlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.fplmnList);
      if (value.vsim_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.vsim_type);
      if (value.softsim_iccid != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.softsim_iccid);
      if (value.softsim_msisdn != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.softsim_msisdn);
      if (value.encryption_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.encryption_type);
      if (value.ki != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.ki);
      if (value.opc != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.opc);
      if (value.image_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.image_id);
      if (value.supprtDomain != null) ProtoAdapter.UINT32.encodeWithTag(writer, 21, value.supprtDomain);
      if (value.simType != null) ProtoAdapter.UINT32.encodeWithTag(writer, 22, value.simType);
      if (value.sameOperator != null) ProtoAdapter.BOOL.encodeWithTag(writer, 23, value.sameOperator);
      // Unknown bytes always go last. After a decode and re-encode, they keep their content but
      // now follow all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SwitchVsimResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage once the loop ends. That call returns the
      // reader to the enclosing message's limit. Without it, a nested decode would leave the outer
      // reader misplaced.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.virtualImei(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.apn(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.vsim_roam_enable(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.rat(ProtoAdapter.UINT32.decode(reader)); break;
          // Elements are added straight into the builder's list rather than through the setter, so
          // each tag-6 record grows the list by one.
          case 6: builder.eplmnlist.add(EquivalentPlmnInfo.ADAPTER.decode(reader)); break;
          case 7: builder.bamRouterIpv4Addr(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.bamRouterIpv4Port(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.bamRouterIpv6Addr(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.bamRouterIpv6Port(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.flowauthParam(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.domainName(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.fplmnList.add(FplmnPlmnInfo.ADAPTER.decode(reader)); break;
          case 14: builder.vsim_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 15: builder.softsim_iccid(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.softsim_msisdn(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.encryption_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 18: builder.ki(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.opc(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.image_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 21: builder.supprtDomain(ProtoAdapter.UINT32.decode(reader)); break;
          case 22: builder.simType(ProtoAdapter.UINT32.decode(reader)); break;
          case 23: builder.sameOperator(ProtoAdapter.BOOL.decode(reader)); break;
          // An unrecognised tag is read in its own wire encoding and stored, not dropped. This is
          // why a message from a sender with more fields re-encodes without losing them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build runs only after endMessage, so every tag of this message has been consumed before
      // the instance is frozen.
      return builder.build();
    }

    /**
     * The two lists are redacted element by element with their own adapters, and unknown fields
     * are cleared. No singular field here is marked for redaction, so their values pass through
     * unchanged.
     */
    @Override
    public SwitchVsimResp redact(SwitchVsimResp value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.eplmnlist, EquivalentPlmnInfo.ADAPTER);
      Internal.redactElements(builder.fplmnList, FplmnPlmnInfo.ADAPTER);
      // Unknown bytes are cleared because their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
