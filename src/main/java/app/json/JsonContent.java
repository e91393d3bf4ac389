/*
 * Interface combining xf.Attribute and xf.ContentBase without declaring any members of its own.
 */
package app.json;

public interface JsonContent extends xf.Attribute, xf.ContentBase {
}
