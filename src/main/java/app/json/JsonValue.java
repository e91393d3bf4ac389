/*
 * Interface joining xf.CountryCodeIntent and xf.ValueBase without adding any members of its own.
 */
package app.json;

public interface JsonValue extends xf.CountryCodeIntent, xf.ValueBase {
}
