/*
 * Holds a doctor account's tenant data and fills itself by hand from a Gson JsonReader stream. The
 * outer read walks one JSON object key by key and assigns scalar fields directly. It hands the
 * nested config object, and each element of the tenant list, to the read method of the matching
 * inner class, which follows the same pattern. All three readers share one reader, so each must
 * consume exactly one value per key to keep the stream aligned. Fields start with defaults, so
 * keys that are absent or null leave those defaults in place.
 */
package cn.elbefen.core.module.titanDoctor;

import cn.elbefen.core.module.adapter.DocAccountTenantsInfoAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson serializes and deserializes this type through the named adapter class rather than by
 * reflecting over the public fields.
 */
@JsonAdapter(value =  DocAccountTenantsInfoAdapter.class)
public class DocAccountTenantsInfo {
    /**
     * Most fields default to empty strings, fixed numbers or fresh objects, so a missing or null
     * JSON key leaves a non-null value; imSig and liveSig have no default and stay null unless
     * their key carries a value.
     */
    public String applyCertId = "";
    /**
     * Defaults to 1, not 0, when the key is absent or null.
     */
    public int cerStatus = 1;
    public String docAccountId = "";
    public String doctorId = "";
    public String groupDomainName = "";
    public String tenantPoolDomainName = "";
    public String fullGroupDomainName = "";
    public InternetHospitalConfig internetHospitalConfig = new InternetHospitalConfig();
    public String tenantId = "";
    public List<TenantInfo> tenantList = new ArrayList<>();
    public String tenantName = "";
    public String token = "";
    public String imSig;
    public String liveSig;
    public int applyType;

    /**
     * Expects the reader to sit just before a JSON object and leaves it just after that object;
     * beginObject throws IllegalStateException otherwise. Keys are compared case-insensitively, so
     * "TOKEN" and "token" both fill token. A matched key whose value is null fails its peek test,
     * falls through to the final else and is skipped. Example:
     * {"TOKEN":"abc","cerStatus":null,"applyType":"2","x":[1]} yields token "abc" and leaves
     * cerStatus at 1. It sets applyType to 2, because nextInt also parses a quoted number, and
     * skips the unknown array.
     */
    public void read(JsonReader reader) throws IOException, IllegalStateException, NumberFormatException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("applyCertId".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    // If the value has the wrong token type, such as an object, array or boolean
                    // where a string is expected, nextString throws. The catch prints the trace,
                    // and skipValue discards that value so the loop can move on to the next name.
                    // The same guard wraps every scalar branch below.
                    applyCertId = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("cerStatus".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    // nextInt throws NumberFormatException for a value like 2.5 or "abc" and
                    // IllegalStateException for a non-numeric token; either way the field keeps
                    // its previous value and the offending value is skipped.
                    cerStatus = reader.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("docAccountId".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    docAccountId = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("doctorId".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    doctorId = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("groupDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    groupDomainName = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("tenantPoolDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    tenantPoolDomainName = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("fullGroupDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    fullGroupDomainName = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("tenantId".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    tenantId = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("tenantName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    tenantName = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("internetHospitalConfig".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    // Fills the existing config instance in place, so only keys present in the
                    // nested object overwrite its defaults; a non-object value makes its
                    // beginObject throw, and the catch then skips that value.
                    internetHospitalConfig.read(reader);
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("tenantList".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                // Unlike the other branches this one has no try/catch, so a non-array value or a
                // failure inside an element propagates out of read. Elements are appended to the
                // existing list rather than replacing it, so reading into the same instance twice
                // accumulates tenants.
                reader.beginArray();
                while (reader.hasNext()) {
                    // TenantInfo is a non-static inner class, so each element is created bound to
                    // this outer instance.
                    TenantInfo tenantInfo = new TenantInfo();
                    tenantInfo.read(reader);
                    this.tenantList.add(tenantInfo);
                }
                reader.endArray();
            } else if ("token".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    token = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("imSig".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    imSig = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            }  else if ("liveSig".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    liveSig = reader.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else if ("applyType".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                try {
                    applyType = reader.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
            } else {
                // Consumes unknown keys, and any matched key whose value is null, keeping the
                // reader positioned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject();
    }

    /**
     * Package-private inner class, so code outside this package cannot name its type even though
     * the field holding it is public; it is filled by the outer read's internetHospitalConfig
     * branch.
     */
    class InternetHospitalConfig {
        public String externalDispensingSwitch = "";
        public int internetCredentialsTenantId = 0;
        public String storeBusiSwitch = "";
        public String medicalInstitutionCode = "";
        public String groupDomainName = "";

        /**
         * Same contract as the outer read: consumes one JSON object, matches keys
         * case-insensitively, skips null or unknown values, and logs then skips wrongly typed
         * values.
         */
        public void read(JsonReader reader) throws IOException, IllegalStateException, NumberFormatException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("externalDispensingSwitch".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        externalDispensingSwitch = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("internetCredentialsTenantId".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        // Stays 0 when the key is absent or null, and keeps its prior value if the
                        // value is not a whole number.
                        internetCredentialsTenantId = reader.nextInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("storeBusiSwitch".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        storeBusiSwitch = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("medicalInstitutionCode".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        medicalInstitutionCode = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("groupDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        groupDomainName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
    }

    /**
     * Public inner class for one entry of tenantList; instances need an enclosing
     * DocAccountTenantsInfo, as in the outer read's array loop.
     */
    public class TenantInfo {
        /**
         * Unlike its sibling fields this one has no default, so it stays null when the key is
         * absent or null.
         */
        public String fullGroupDomainName;
        public String groupDomainName = "";
        public String tenantPoolDomainName = "";
        public String groupName = "";
        public String medicalInstitutionCode = "";
        public String tenantId = "";

        /**
         * Reads one array element with the same per-key rules as the outer read; the outer loop
         * calls it once per element while the reader is still inside the array.
         */
        public void read(JsonReader reader) throws IOException, IllegalStateException, NumberFormatException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("groupDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        groupDomainName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("tenantPoolDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        tenantPoolDomainName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("groupName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        groupName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("medicalInstitutionCode".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        medicalInstitutionCode = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("tenantId".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        tenantId = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else if ("fullGroupDomainName".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL) {
                    try {
                        fullGroupDomainName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
    }

    /**
     * applyType is not included. The nested config and tenant entries do not override toString, so
     * they print in Object's default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "DocAccountTenantsInfo{" +
                "applyCertId='" + applyCertId + '\'' +
                ", cerStatus=" + cerStatus +
                ", docAccountId='" + docAccountId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", groupDomainName='" + groupDomainName + '\'' +
                ", tenantPoolDomainName='" + tenantPoolDomainName + '\'' +
                ", fullGroupDomainName='" + fullGroupDomainName + '\'' +
                ", internetHospitalConfig=" + internetHospitalConfig +
                ", tenantId='" + tenantId + '\'' +
                ", tenantList=" + tenantList +
                ", tenantName='" + tenantName + '\'' +
                ", token='" + token + '\'' +
                ", imSig='" + imSig + '\'' +
                ", liveSig='" + liveSig + '\'' +
                '}';
    }
}
