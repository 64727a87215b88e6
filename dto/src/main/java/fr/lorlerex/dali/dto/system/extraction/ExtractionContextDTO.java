/*
 * Declares the state of one extraction run: the extraction, the output file and a list of per-PMFM
 * output details, along with the property names implementations fire. The list accessors come as a
 * family: indexed get, emptiness and size checks, single and bulk add, remove and contains, and
 * whole-list get and set.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * The state of one extraction run.
 */
public interface ExtractionContextDTO extends QuadrigeBean {

    String PROPERTY_EXTRACTION = "extraction";

    String PROPERTY_OUTPUT_FILE = "outputFile";

    String PROPERTY_PMFM_INFOS = "pmfmInfos";

    ExtractionDTO getExtraction();

    void setExtraction(ExtractionDTO extraction);

    File getOutputFile();

    void setOutputFile(File outputFile);

    ExtractionPmfmInfoDTO getPmfmInfos(int index);

    boolean isPmfmInfosEmpty();

    int sizePmfmInfos();

    void addPmfmInfos(ExtractionPmfmInfoDTO pmfmInfos);

    void addAllPmfmInfos(Collection<ExtractionPmfmInfoDTO> pmfmInfos);

    boolean removePmfmInfos(ExtractionPmfmInfoDTO pmfmInfos);

    boolean removeAllPmfmInfos(Collection<ExtractionPmfmInfoDTO> pmfmInfos);

    boolean containsPmfmInfos(ExtractionPmfmInfoDTO pmfmInfos);

    boolean containsAllPmfmInfos(Collection<ExtractionPmfmInfoDTO> pmfmInfos);

    List<ExtractionPmfmInfoDTO> getPmfmInfos();

    void setPmfmInfos(List<ExtractionPmfmInfoDTO> pmfmInfos);

}
