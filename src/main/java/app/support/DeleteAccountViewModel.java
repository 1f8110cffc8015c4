/*
 * Holds the deletion contract for a screen's ViewModel and supplies a factory that builds it. The
 * factory keeps one DeleteAccountRepo, typed as DeletionOtpValidator, and hands that same object
 * to every DeleteAccountViewModel it creates. Both create overloads end in the single-argument
 * one.
 */
package app.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.telvazo.android.data.repo.deleteaccount.DeleteAccountRepo;

public final class DeleteAccountViewModel extends ViewModel {
    public final DeletionOtpValidator deleteAccountContract;

    public DeleteAccountViewModel(DeletionOtpValidator deleteAccountContract) {
        // Rejects a null contract at construction time rather than at its first use.
        Intrinsics.checkNotNullParameter(deleteAccountContract, "deleteAccountContract");
        this.deleteAccountContract = deleteAccountContract;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }

    public static final class DeleteAccountFactory implements ViewModelProvider.Factory {
        public final DeletionOtpValidator contract;

        public DeleteAccountFactory(DeleteAccountRepo repo) {
            this.contract = repo;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Only the exact DeleteAccountViewModel class is accepted; any other class falls
            // through to the IllegalArgumentException below.
            if (Intrinsics.areEqual(modelClass, DeleteAccountViewModel.class)) {
                return (T) new DeleteAccountViewModel(this.contract);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        @Override
        public final ViewModel create(Class modelClass, CreationExtras extras) {
            // The extras are ignored, so both creation paths give the same result.
            return create(modelClass);
        }
    }
}
