package fr.lorlerex.dali.dto.data.sampling;

/**
 * Read-only access: implementers expose their sampling operation without offering a setter.
 */
public interface SamplingOperationAware {
    /**
     * <p>getSamplingOperation.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO} object.
     */
    SamplingOperationDTO getSamplingOperation();
}
