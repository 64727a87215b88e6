/*
 * Concrete sampling operation bean, adding only a serialization identifier to its parent.
 */
package fr.lorlerex.dali.dto.data.sampling;

/**
 * The sampling operation bean.
 */
public class SamplingOperationDTOBean extends AbstractSamplingOperationDTOBean {

    private static final long serialVersionUID = 3695110035964892468L;
}
