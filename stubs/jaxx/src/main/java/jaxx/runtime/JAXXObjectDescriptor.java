// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

/**
 * The descriptor of a generated UI. It carries nothing: nothing at run time reads it.
 */
public final class JAXXObjectDescriptor {

  JAXXObjectDescriptor() {
  }
}
