package com.galneto.retail.dravavex.program.write;

import androidx.lifecycle.ViewModel;

import com.galneto.retail.domain.messagebar.LabelProgrammedOkMessage;
import com.galneto.retail.domain.messagebar.MessageBarRepository;

/**
 * Survives the write screen's configuration changes and tells the message bar about each label
 * programmed while several labels are written in a row.
 */
public class ProgramWriteViewModel extends ViewModel {
    private final MessageBarRepository messageBarRepository;

    public ProgramWriteViewModel(MessageBarRepository messageBarRepository) {
        this.messageBarRepository = messageBarRepository;
    }

    /** The message dismisses itself after the repository's timeout. */
    public void onLabelProgrammed() {
        messageBarRepository.post(new LabelProgrammedOkMessage(), true);
    }

    @Override
    protected void onCleared() {
        messageBarRepository.dismiss(LabelProgrammedOkMessage.class);
    }
}
